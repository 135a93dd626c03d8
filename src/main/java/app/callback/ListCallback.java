package app.callback;

import java.util.List;

/**
 * Receives one page of a list request, or the failure message.
 */
public interface ListCallback<T> {

    void onListLoaded(List<T> list);

    void onFail(String message);

    /**
     * Same as onListLoaded; some request handlers deliver under this name.
     */
    default void onSuccess(List<T> list) {
        onListLoaded(list);
    }
}

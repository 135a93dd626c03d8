/*
 * Callback that delivers a page number, a total and a string list.
 */
package app.callback;

import java.util.List;

public interface StringListCallback {

    void onStringList(int page, int total, List<String> strings);

}

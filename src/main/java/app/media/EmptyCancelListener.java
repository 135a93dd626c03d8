/*
 * Gives picture-selector result listeners an empty onCancel, so subclasses need not handle
 * cancellation.
 */
package app.media;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public abstract class EmptyCancelListener<T> implements OnResultCallbackListener<T> {

    @Override
    public void onCancel() {
    }

}

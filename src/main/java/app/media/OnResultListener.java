package app.media;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * The picture picker's answer; a cancelled pick is nothing to handle.
 */
public abstract class OnResultListener<T> implements OnResultCallbackListener<T> {

    @Override
    public void onCancel() {
        DebugLog.logFlow("选择图片已取消");
    }
}

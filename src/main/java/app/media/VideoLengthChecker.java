/*
 * Selector limit-tip listener: shows a duration toast for limit types 8 and 9 and reports them
 * handled; every other type returns false.
 */
package app.media;

import android.content.Context;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.utils.ToastUtils;

public final class VideoLengthChecker implements OnSelectLimitTipsListener {

    @Override
    public boolean onSelectLimitTips(Context context,LocalMedia tempPhotoBean, SelectorConfig videoData, int noViewType) {
        switch (noViewType) {
            case 8:
            case 9:
                // The value is divided by 1000, so 60000 gives 60 in the toast; with no config the
                // fallback 1 gives 0.
                long duration_mill = videoData!=null?
                        videoData.selectMaxDurationSecond : 1;
                long duration_seconds= duration_mill/1000;
                ToastUtils.showToast(context, "暂时只支持长度在"+"5~"+duration_seconds+"秒的视频");
                return true;
            default:
                return false;
        }
    }
}

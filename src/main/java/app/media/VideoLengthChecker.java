package app.media;

import android.content.Context;

import image.ImageItem;
import video.VideoInfo;
import handler.MediaDurationHandler;
import util.ToastUtil;

public final class VideoLengthChecker implements MediaDurationHandler {

    @Override
    public boolean checkVideoDuration(Context context,ImageItem tempPhotoBean, VideoInfo videoData, int noViewType) {
        switch (noViewType) {
            case 8:
            case 9:
                // The duration is treated as milliseconds, so 15000 shows 15. Without videoData, 1
                // ms gives 0 seconds.
                long duration_mill = videoData!=null?
                        videoData.duration : 1;
                long duration_seconds= duration_mill/1000;
                ToastUtil.show(context, "暂时只支持长度在"+"5~"+duration_seconds+"秒的视频");
                return true;
            default:
                return false;
        }
    }
}

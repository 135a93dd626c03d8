package login;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.media.DebugLog;
import app.media.MediaConfig;

/**
 * Loads the downloaded splash advertisement picture into the splash page.
 */
public final class RequestCallback2 {
    private static final RequestCallback2 INSTANCE = new RequestCallback2();

    private RequestCallback2() {
    }

    public static RequestCallback2 getInstance() {
        return INSTANCE;
    }

    /**
     * Shows images/yidui_splash/advertise.jpg in the page's splash_img_bg view; nothing happens
     * when the file or the view is missing.
     */
    public void loadBackground(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ImageView background = activity.findViewById(zyxd.ycm.live.R.id.splash_img_bg);
        File file = new File(MediaConfig.Companion.getInstance().getPath(MediaConfig.MediaType2.images)
                + "/yidui_splash/advertise.jpg");
        if (background == null || !file.exists()) {
            DebugLog.logFlow("闪屏图片不存在：" + file.getAbsolutePath());
            return;
        }
        Glide.with(activity).load(file).into(background);
    }
}

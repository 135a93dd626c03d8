/*
 * Shows and hides a shared upload overlay, the uploadParentView, which holds a loading GIF and a
 * status label. Each public method drops the call for a null or finishing activity, then posts the
 * view work to ActivityStack.mainHandler, so it runs on that handler's thread whichever thread
 * calls it. The two show methods differ only in their label text, and hiding also clears the GIF.
 */
package app.push;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.media.ActivityStack;
import app.media.ImageLoadHelper;

/**
 * 上传进度 UI 工具类。
 * 负责在 Activity 中显示/隐藏上传进度的遮罩。
 */
public class UploadProgressHelper {

    /**
     * 显示"处理中"进度。
     */
    public static void showProcessing(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The finishing check happens when the work is posted. The posted work then checks only
        // that the container exists, so a layout without it is left alone.
        ActivityStack.mainHandler.post(() -> showProcessingView(activity));
    }

    private static void showProcessingView(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.uploadParentView);
        if (container == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        ImageView gif = container.findViewById(R.id.uploadBgGif);
        TextView tvContent = container.findViewById(R.id.uploadContent);
        tvContent.setText("处理中...");
        ImageLoadHelper.loadGif(activity, gif, R.mipmap.comnearby_app_ic_send_load_gif);
    }

    /**
     * 隐藏进度提示。
     */
    public static void hideProcessing(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityStack.mainHandler.post(() -> hideUploadView(activity));
    }

    private static void hideUploadView(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.uploadParentView);
        if (container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        ImageView gif = container.findViewById(R.id.uploadBgGif);
        // Clearing releases the GIF that the show methods loaded into this view.
        ImageLoadHelper.clear(gif);
    }

    /**
     * 显示"上传中"进度。
     */
    public static void showUploading(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityStack.mainHandler.post(() -> showUploadingView(activity));
    }

    private static void showUploadingView(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.uploadParentView);
        if (container == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        ImageView gif = container.findViewById(R.id.uploadBgGif);
        TextView tvContent = container.findViewById(R.id.uploadContent);
        tvContent.setText("上传中...");
        ImageLoadHelper.loadGif(activity, gif, R.mipmap.comnearby_app_ic_send_load_gif);
    }
}

/*
 * Shows and hides one loading overlay, the view with id videoLoadParent in the given activity. The
 * two show methods make it visible, set a connecting text for video or voice, and load an animated
 * image into its background view. hideVideoLoading hides the overlay again and clears that image.
 * All three do nothing for a null or finishing activity, or for a layout without the overlay.
 */
package app.push;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.media.ImageLoader;

/**
 * 呼叫中动画辅助类
 *
 */
public class CallLoadingHelper {

    public static void showVideoLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final LinearLayout linearLayout = activity.findViewById(R.id.videoLoadParent);
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = linearLayout.findViewById(R.id.videoLoadBg);
        TextView textView = linearLayout.findViewById(R.id.videoLoadContent);
        // The two show methods differ only in this text, and both expect the overlay to contain
        // videoLoadBg and videoLoadContent.
        textView.setText("视频接通中，请稍后...");
        ImageLoader.load(activity, imageView, R.mipmap.comnearby_app_ic_send_load_gif);
    }

    public static void showVoiceLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final LinearLayout linearLayout = activity.findViewById(R.id.videoLoadParent);
        if (linearLayout == null) {
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = linearLayout.findViewById(R.id.videoLoadBg);
        TextView textView = linearLayout.findViewById(R.id.videoLoadContent);
        textView.setText("语音接通中，请稍后...");
        ImageLoader.load(activity, imageView, R.mipmap.comnearby_app_ic_send_load_gif);
    }

    public static void hideVideoLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final LinearLayout linearLayout = activity.findViewById(R.id.videoLoadParent);
        if (linearLayout == null) {
            return;
        }
        // GONE takes the overlay out of layout, and clearing the ImageView drops the image that
        // either show method loaded.
        linearLayout.setVisibility(View.GONE);
        ImageView imageView = linearLayout.findViewById(R.id.videoLoadBg);
        ImageLoader.clear(imageView);
    }
}

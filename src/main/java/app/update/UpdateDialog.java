package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.media.DebugLog;
import dialog.CommonDialog;

/**
 * The update prompt: the new version and what is new in it. "立即更新" opens the download link;
 * with cancelable 1 the user may also choose "以后再说", with 0 (a forced update) the prompt can't
 * be closed.
 */
public final class UpdateDialog {
    private UpdateDialog() {
    }

    public static CommonDialog show(Activity activity, String url, String version, int cancelable, String content) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        boolean canClose = cancelable == 1;
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_update_dialog_layout)
                .setCancelable(canClose)
                .setDefaults()
                .build();
        TextView title = dialog.findViewById(R.id.updateDialogTitle);
        title.setText("发现新版本 " + version);
        TextView body = dialog.findViewById(R.id.updateDialogContent);
        body.setText(TextUtils.isEmpty(content) ? "修复了一些问题，体验更流畅" : content);
        TextView later = dialog.findViewById(R.id.updateDialogLater);
        later.setVisibility(canClose ? View.VISIBLE : View.GONE);
        later.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.updateDialogConfirm).setOnClickListener(v -> {
            DebugLog.logFlow("版本更新：" + url);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canClose) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}

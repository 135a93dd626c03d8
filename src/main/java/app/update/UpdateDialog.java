/*
 * Builds a CommonDialog from an UpdateInfo made of the url, version and close flag, then fills its
 * title, text and buttons. The confirm button installs a cached package, or downloads the package
 * and then installs it. The dialog is shown before it is returned, so callers get a visible dialog
 * or null.
 */
package app.update;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ckujth.yu.R;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.util.Collections;

import app.media.DebugLog;
import app.media.ToastUtils;
import dialog.CommonDialog;
import file.download.DownloadLogListener;
import file.download.DownloadManager;

/**
 * The update prompt: the new version and what is new in it. "立即更新" downloads the package into
 * the app's files folder (a package already there is not fetched again) and opens its install;
 * with cancelable 1 the user may also choose "以后再说", with 0 (a forced update) the prompt can't
 * be closed.
 */
public final class UpdateDialog {
    private UpdateDialog() {
    }

    public static CommonDialog show(Activity activity, String url, String version, int cancelable, String content) {
        // A finishing activity can no longer host a dialog, so null is returned and nothing is
        // shown; callers must handle null.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Only exactly 1 allows closing; 0, 2 or any other value is treated as a forced update.
        boolean canClose = cancelable == 1;
        UpdateInfo info = new UpdateInfo.UpdateInfoBuilder().setUrl(url).setVersion(version).setCancelable(canClose).build();
        // Layout, background and button text all come from info. The builder gets the same
        // canClose flag as the later-button logic.
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(info.getLayoutRes())
                .setCancelable(canClose)
                .setDefaults()
                .build();
        TextView title = dialog.findViewById(R.id.updateDialogTitle);
        title.setText("发现新版本 " + info.getVersion());
        ((View) title.getParent()).setBackgroundResource(info.getBgRes());
        TextView body = dialog.findViewById(R.id.updateDialogContent);
        // Null or empty content shows a default note instead of a blank body.
        body.setText(TextUtils.isEmpty(content) ? "修复了一些问题，体验更流畅" : content);
        TextView later = dialog.findViewById(R.id.updateDialogLater);
        // GONE rather than INVISIBLE, so the hidden button takes no space in a forced prompt.
        later.setVisibility(canClose ? View.VISIBLE : View.GONE);
        later.setOnClickListener(v -> dialog.dismiss());
        TextView confirm = dialog.findViewById(R.id.updateDialogConfirm);
        confirm.setText(info.getTextRes());
        confirm.setOnClickListener(v -> {
            DebugLog.logFlow("版本更新：" + info.getUrl());
            // With no url the click does nothing and the dialog stays open, even when it may be
            // closed.
            if (TextUtils.isEmpty(info.getUrl())) {
                return;
            }
            // The check runs on every click, so a tap after a finished download installs without
            // fetching the package again.
            if (DownloadManager.INSTANCE.isDownloaded(info.getUrl())) {
                AppUtils.installApp(DownloadManager.INSTANCE.getCacheFile(info.getUrl()));
            } else {
                // Install starts only from the completed callback. A failure just shows a toast,
                // which leaves a forced prompt up for another try.
                DownloadManager.INSTANCE.download(Collections.singletonList(info.getUrl()), new DownloadLogListener() {
                    @Override
                    public void completed(BaseDownloadTask task) {
                        // The super calls keep DownloadLogListener's own handling of each event.
                        super.completed(task);
                        AppUtils.installApp(new File(task.getTargetFilePath()));
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        ToastUtils.showMessage("下载失败，请重试");
                    }
                });
            }
            // A closable prompt goes away right after the click while the download may still be
            // running. A forced prompt stays up.
            if (canClose) {
                dialog.dismiss();
            }
        });
        // show() runs only after every view has been filled and wired.
        dialog.show();
        return dialog;
    }
}

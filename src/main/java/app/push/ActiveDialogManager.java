/*
 * Shows a non-cancelable activity popup whose image comes from a cached URL or a local file, and
 * routes its taps. tryShow checks that the activity is usable and calls prepareDialog.
 * prepareDialog picks an image path, then either builds the dialog in showDialog or reports 0 to
 * the callback at once. A close tap dismisses the dialog and reports 1. An image tap opens the
 * cached jump URL, dismisses the dialog and reports 0. The "no longer" tap toggles the shared
 * noLongerPopUp flag, stores a timestamp or 0 in CacheData, and swaps the check icon.
 */
package app.push;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.io.File;

import app.media.DebugLog;
import app.media.ImageHelper;
import app.media.MediaConfig;
import app.ui.DialogManager;

import zyxd.ycm.live.data.CacheData;
import app.live.ui.view.BaseDialog;
import zyxd.ycm.live.utils.AppUtil;

public class ActiveDialogManager {

    /**
     * Checked state of the "no longer pop up" option; it is reset to false in each prepareDialog
     * call and flipped only by toggleNoLongerPopUp.
     */
    private boolean noLongerPopUp;
    private static ActiveDialogManager instance;

    /**
     * Dismisses through the shared DialogManager. A null dialog is ignored, and an exception from
     * dismissal is printed rather than thrown, so the click handlers still go on to call their
     * callback.
     */
    private void dismissDialog(BaseDialog baseDialog) {
        if (null != baseDialog) {
            try {
                DialogManager.getInstance().dismissDialog(baseDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the instance lazily under a class lock; the second null check stops two threads that
     * both passed the first check from each creating one.
     */
    public static ActiveDialogManager getInstance() {
        if (null == instance) {
            synchronized (ActiveDialogManager.class) {
                if (null == instance) {
                    instance = new ActiveDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the jump URL from CacheData. An empty value returns before tracking or navigation, so
     * the image tap then only closes the dialog.
     */
    private void jumpToActivePage(Activity activity) {
        String index = CacheData.INSTANCE.getActDialogPicJumpUrl();
        DebugLog.logFlow("活动弹窗 跳转监听：" + index);
        if (TextUtils.isEmpty(index)) {
            return;
        }
        AppUtil.trackEvent(activity, "click_ActiveBoxBT");
        AppUtil.jumpToMyWebPage(activity, index, false);
    }

    /**
     * Reports 1, while an image tap reports 0, so the caller can tell the two apart.
     */
    private void onCloseClick(Activity activity, BaseDialog dialog, CallbackInt callback, View v) {
        AppUtil.trackEvent(activity, "click_ActiveBox_CloseBT");
        //关闭
        dismissDialog(dialog);
        DebugLog.logFlow("活动弹窗 跳转监听:关闭");
        if (callback != null) {
            callback.onBack(1);
        }
    }

    private void onImageClick(Activity activity, BaseDialog dialog, CallbackInt callback, View v) {
        //跳转到活动页面
        DebugLog.logFlow("活动弹窗 跳转监听");
        jumpToActivePage(activity);
        dismissDialog(dialog);
        if (callback != null) {
            callback.onBack(0);
        }
    }

    /**
     * Cancel is disabled, so the close and image views are the ways the dialog is dismissed with a
     * callback.
     */
    private void showDialog(Activity activity, String imgPath, CallbackInt callback) {

        final BaseDialog dialog = new BaseDialog(activity, R.layout.comnearby_dialog_activity_qixi_view, R.style.theme_dialog2);
        dialog.setCancelable(false);

        // The image view lookup may return null; when it is found, the chosen path, either a URL
        // or a local file, is loaded into it.
        View itemViewBg = dialog.getItemView(R.id.activity_dialog_img);
        if (itemViewBg != null) {
            ImageHelper.loadImageInverted((ImageView) itemViewBg, imgPath);
        }

        //关闭弹窗
        dialog.setOnClick(R.id.activity_dialog_close, v -> onCloseClick(activity, dialog, callback, v));

        //活动图片 启动活动页面
        dialog.setOnClick(R.id.activity_dialog_img, v -> onImageClick(activity, dialog, callback, v));

        //不再弹出 单选
        dialog.setOnClick(R.id.no_logger_txt, v -> onNoLongerClick(activity, dialog, v));

        // If show throws, the home-dialog flag is reset so it does not stay set for a dialog that
        // never appeared. The callback is not called in this case.
        try {
            dialog.show();
        } catch (Exception e) {
            DialogState.homeDialogShowing = false;
            DebugLog.logFlow("HomeDialog_重置弹窗状态：" + DialogState.homeDialogShowing);
            e.printStackTrace();
        }
    }

    private void onNoLongerClick(Activity activity, BaseDialog dialog, View v) {
        toggleNoLongerPopUp(activity, dialog);
    }

    /**
     * Checking stores the current time in CacheData and tracks the tap; unchecking stores 0L. The
     * text view's left drawable is swapped to the matching icon, and a missing view or drawable
     * leaves it unchanged.
     */
    private void toggleNoLongerPopUp(Activity activity, BaseDialog dialog) {
        View itemViewBgText = dialog.getItemView(R.id.no_logger_txt);
        TextView popTV = null;
        if (itemViewBgText != null) {
            popTV = (TextView) itemViewBgText;
        }
        Drawable drawable;
        if (noLongerPopUp) {
            noLongerPopUp = false;
            CacheData.INSTANCE.setActivityQiXiValue(0L);
            drawable = activity.getResources().getDrawable(R.mipmap.comnearby_no_logger_pop_chose_normal);
        } else {
            noLongerPopUp = true;
            CacheData.INSTANCE.setActivityQiXiValue(System.currentTimeMillis());
            drawable = activity.getResources().getDrawable(R.mipmap.comnearby_app_no_logger_pop_chose);
            AppUtil.trackEvent(activity, "click_ActiveBox_NoLongerPopUp");
        }
        if (null != popTV) {
            if (null != drawable) {
                popTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }


    /**
     * Uses the dialog picture URL if it is set, else the download picture URL. For example, an
     * empty dialog URL and a download URL "u" give "u".
     */
    private synchronized void prepareDialog(Activity activity, CallbackInt callback) {
        noLongerPopUp = false;

        String actDialogPicUrl = CacheData.INSTANCE.getActDialogPicUrl();
        String actDownloadPictureUrl = CacheData.INSTANCE.getActDownloadPictureUrl();
        String mFilePath = "";
        //获取活动 弹窗背景图
        if (TextUtils.isEmpty(mFilePath)) {
            if (!TextUtils.isEmpty(actDialogPicUrl)) {
                mFilePath = actDialogPicUrl;
            }
            //取下载图片链接
            if (TextUtils.isEmpty(mFilePath) && !TextUtils.isEmpty(actDownloadPictureUrl)) {
                mFilePath = actDownloadPictureUrl;
            }
        }
        // A local copy replaces the URL only when the file exists and the dialog URL is non-empty
        // and equal to the download URL. Both "u" with the file present gives the local path; "u"
        // and "v" keep "u".
        File filesDir = MediaConfig.Companion.getInstance().getDir(MediaConfig.MediaType2.images);
        //是否存在本地缓存文件
        if (null != filesDir) {
            String mSplashFilePath = filesDir.toString() + "/yidui_splash/homeactivity.jpg";
            //若存在本地缓存，且活动弹窗链接与下载链接一致，则使用本地缓存
            if (new File(mSplashFilePath).exists()) {
                if (!TextUtils.isEmpty(actDialogPicUrl) && actDialogPicUrl.equals(actDownloadPictureUrl)) {
                    mFilePath = mSplashFilePath;
                    DebugLog.logInfo("_FestivalManager_节日活动加载本地背景图");
                }
            }
        }
        // An empty path means there is nothing to show, so the callback gets 0 at once, the same
        // value as an image tap.
        if (!TextUtils.isEmpty(mFilePath)) {
            showDialog(activity, mFilePath, callback);
        } else {
            callback.onBack(0);
        }
    }

    /**
     * 有活动背景图时展示活动弹窗
     */
    public synchronized void tryShow(Activity activity, CallbackInt callback) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                prepareDialog(activity, callback);
            }
        }
    }
}

/*
 * Drives a registration form on an Activity: it fills the gender, birthday, avatar, nickname and
 * invite code views from UserSession, wires their listeners, then checks and submits the profile.
 * The init methods look up views by id and copy each edit into static UserSession fields, which
 * the submit path reads later. Tapping next runs submitForm, which validates, shows a loading
 * dialog and calls uploadAvatar; that reuses a remote avatar URL or uploads the local file and
 * builds its URL, then reaches submitUserInfo. The back button opens a stay dialog whose answer
 * either submits the profile or finishes the activity.
 */
package app.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCPerfectNew;
import com.jaltavel.baselibrary.bean.TLDCPerfectRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.track.TrackAgent2;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.OssConfigManager;

import app.device.ClickEvents;

import dialog.LoadingDialogManager;

import app.media.AnchorSide;
import app.media.AppPrefs;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.AppConfig3;
import app.media.CallState;
import app.media.ChannelHelper;
import app.media.DebugLog;
import app.media.EventTracker;
import app.media.ImageHelper;
import app.media.ToastUtils;
import app.media.UploadIconManager;

import app.push.AppConfig;
import app.push.AppInitHelper;
import app.push.ImLoginHelper;
import manager.HomeNavigator;

import app.theme.FeatureFlag;
import theme.ThemeUtil;

import app.style.ChatUpTheme;

import app.ui.AntiCheatManager;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import app.live.ui.view.BirthdayPickerDialog;
import zyxd.ycm.live.utils.AppInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.OaidUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

import java.io.File;
import java.util.HashMap;

/**
 * @Description 注册页面 - 用户信息录入管理器
 */
public class RegisterPageManager {

    private final String logTag = "RegisterPageManager2_";

    /**
     * Token from AntiCheatManager, set only by the fetchUserId callback; until that callback runs
     * it is null, and submitUserInfo passes it to TLDCPerfectNew as it stands.
     */
    private String cachedToken;

    /**
     * Picker callback: an empty or null date is replaced by AppInit's default, so the label and
     * UserSession.birthday never end up blank here.
     */
    private void setBirthday(TextView tvBirthDetail, String birthday) {
        UserSession.birthday = birthday;
        if (TextUtils.isEmpty(UserSession.birthday)) {
            UserSession.birthday = AppInit.getInstance().birthdayDefault();
        }
        tvBirthDetail.setText(UserSession.birthday);
        DebugLog.logFlow(logTag + "选中生日：" + UserSession.birthday);
    }

    /**
     * The picker is preset to the current UserSession.birthday, and the chosen value goes through
     * setBirthday.
     */
    private void showBirthdayPicker(Activity activity, TextView tvBirthDetail, View v) {
        AppUtil.trackEvent(activity, "click_BirthdayInputBox_inRegisterPage_Style2_UI4");
        BirthdayPickerDialog pw = new BirthdayPickerDialog();
        DebugLog.logFlow(logTag + "选中生日：" + UserSession.birthday);
        pw.showDatePicker(activity, UserSession.birthday,
                birthday -> setBirthday(tvBirthDetail, birthday));
    }

    /**
     * registerStatus is set to 0 first because setDefaultBirthday and updateGenderViews both read
     * it to choose the 1995-01-01 date, the female styling and the default girl avatar.
     */
    private void selectFemale(Activity activity, View genderGirl, View genderBoy, View v) {
        AppUtil.trackEvent(activity, "click_FemaleBT_inRegisterPage_Style2_UI4");
        UserSession.registerStatus = 0;
        setDefaultBirthday(activity);
        updateGenderViews(activity, genderGirl, genderBoy);
        // The nickname is refreshed only when no user-typed text is in the field. typedNickName is
        // empty, or equal to the last fetched name. A name the user typed survives a gender
        // switch.
        if (TextUtils.equals(UserSession.nickName, UserSession.typedNickName) || TextUtils.isEmpty(UserSession.typedNickName)) {
            promptNickname(activity);
        }
    }

    /**
     * Male counterpart of selectFemale: status 1 gives the 1990-01-01 birthday and the default boy
     * avatar, and the same rule decides whether a new nickname is fetched.
     */
    private void selectMale(Activity activity, View genderGirl, View genderBoy, View v) {
        AppUtil.trackEvent(activity, "click_MaleBT_inRegisterPage_Style2_UI4");
        UserSession.registerStatus = 1;
        setDefaultBirthday(activity);
        updateGenderViews(activity, genderGirl, genderBoy);
        if (TextUtils.equals(UserSession.nickName, UserSession.typedNickName) || TextUtils.isEmpty(UserSession.typedNickName)) {
            promptNickname(activity);
        }
    }

    /**
     * Two tracking events surround the picker launch, one before and one after it is opened.
     */
    private void onAvatarClicked(Activity activity, ImageView ivAvatar, View v) {
        AppUtil.trackEvent(activity, "click_UploadAvatarBT_inRegisterPage_Style2_UI4");
        openAvatarPicker(activity, ivAvatar);
        AppUtil.trackEvent(activity, "click_UploadAvatarBT_inRegisterPage_Style2_UI1zyq_np");
    }

    /**
     * Returning false leaves the touch unconsumed, so the parent's click listener still fires and
     * runs submitForm; this method only toggles the pressed overlay.
     */
    private static boolean onNextTouch(View ivNextPress, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ivNextPress.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ivNextPress.setVisibility(View.GONE);
        }
        return false;
    }

    private void submitForm(Activity activity, View v) {
        // When checkInterval(1000) returns false the tap is dropped with no message, so rapid
        // repeat taps do not start a second submit.
        if (!AppUtils.checkInterval(1000)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("loginType", CacheData.INSTANCE.getLoginType());
        params.put("gender", UserSession.registerStatus);

        EventTracker.trackEvent(ClickEvents.Click_LoginBT_InInformationPage, params);

        // UserSession.nickNameInput is the field the nickname input and setNickname write, so an
        // empty value means no nickname.
        if (TextUtils.isEmpty(UserSession.nickNameInput)) {
            AppUtil.trackEvent(activity, "Enternamef_inRegisterPage_Style2_UI1zyq_np");
            ToastUtils.showMessage("请填写昵称");
            return;
        }
        // Validation runs in a fixed order (nickname, birthday, invite code, avatar), and only the
        // first missing field is reported per tap.
        if (TextUtils.isEmpty(UserSession.birthday)) {
            AppUtil.trackEvent(activity, "Enterbrithdayf_inRegisterPage_Style2_UI1zyq_np");
            ToastUtils.showMessage("请填写生日");
            return;
        }
        // UserSession.inviteCode is what the invite code input writes. It is only required when
        // isNeedInviteCode() is true.
        if (AppInit.getInstance().isNeedInviteCode() && TextUtils.isEmpty(UserSession.inviteCode)) {
            AppUtil.trackEvent(activity, "Enteryaoqingmf_inRegisterPage_Style2_UI1zyq_np");
            ToastUtils.showMessage("请填写邀请码");
            return;
        }
        // A female needs her own picture unless clearLocalCache() returns true: an empty path, or
        // any path containing "http" (a remote URL rather than a picked file), is rejected. A male
        // passes this check whatever his avatar is.
        if (UserSession.registerStatus == 0
                && !AppConfig.clearLocalCache()
                && (TextUtils.isEmpty(UserSession.localIconPath)
                || UserSession.localIconPath.contains("http"))) {
            AppUtil.trackEvent(activity, "portraitf_inRegisterPage_Style2_UI1zyq_np");
            ToastUtils.showMessage("请上传头像");
            return;
        }

        HashMap<String, Object> completeParams = EventTracker.newParams();
        completeParams.put("sex", UserSession.registerStatus);
        completeParams.put("avatar", !TextUtils.isEmpty(UserSession.localIconPath));
        completeParams.put("altarSex", UserSession.registerStatus != -1);
        EventTracker.trackCustom("click_App_Information_CompleteBT");

        // The dialog shown here is dismissed by the upload failure paths and by submitUserInfo's
        // request callbacks.
        LoadingDialogManager.getInstance().show(activity);
        // The callback runs only after a local file upload succeeds, or with 1 for an empty path
        // when the status is not female; a remote avatar makes uploadAvatar call submitUserInfo
        // itself.
        uploadAvatar(activity, b -> onSubmitConfirmed(activity, b));
    }

    /**
     * from is 0 or 1; any other value does nothing. For 0 a male resubmits through uploadAvatar
     * while a female only gets a tracking event and stays on the page; for 1 the activity
     * finishes.
     */
    private void onStayDialogResult(Activity activity, int from) {
        //0 取回 1放弃
        DebugLog.logFlow("二次挽留页面：" + from);
        if (from == 0) {
            EventTracker.trackEvent(ClickEvents.Click_RefuseBT_InRetrieveDialog);
            if (UserSession.registerStatus == 1) {
                AppUtil.trackEvent(activity, "click_GetBT_Male_inRegisterPage_Style2_UI4");
                LoadingDialogManager.getInstance().show(activity);
                uploadAvatar(activity, b -> onRetrieveConfirmed(activity, b));
            } else {
                AppUtil.trackEvent(activity, "click_GetBT_Female_inRegisterPage_Style2_UI4");
            }
        } else if (from == 1) {
            EventTracker.trackEvent(ClickEvents.Click_StayBT_InRetrieveDialog);
            if (UserSession.registerStatus == 1) {
                // Only a male's entries are cleared before finishing; a female's stay in the
                // static UserSession fields and are shown again on the next visit.
                UserSession.reset();
                AppUtil.trackEvent(activity, "click_GiveUpBT_Male_inRegisterPage_Style2_UI4");
            } else {
                AppUtil.trackEvent(activity, "click_GiveUpBT_Female_inRegisterPage_Style2_UI4");
            }
            activity.finish();
        }
    }

    private static void trackInvitationFocus(Activity activity, View v, boolean hasFocus) {
        if (hasFocus) {
            AppUtil.trackEvent(activity, "click_InvitationCode_inRegisterPage_Style2_UI4");
        }
    }

    private void trackNicknameFocus(Activity activity, View v, boolean hasFocus) {
        if (hasFocus) {
            AppUtil.trackEvent(activity, "click_NicknameInputBox_inRegisterPage_Style2_UI4");
            DebugLog.logFlow(logTag + "点击编辑昵称");
        }
    }

    private void onBackClicked(Activity activity, View v) {
        AppUtil.trackEvent(activity, "click_ReturnBT_inRegisterPage_Style2_UI1zyq_np");
        AppUtil.trackEvent(activity, "click_ReturnBT_inRegisterPage_Style2_UI4");
        // The stay dialog is only opened on a live activity, which avoids showing it on one that
        // is already finishing.
        if (activity != null && !activity.isFinishing()) {
            showStayDialog(activity);
        }
    }

    /**
     * The picked path replaces UserSession.localIconPath, so the next submit uploads this file.
     */
    private void setLocalAvatar(ImageView ivAvatar, String path) {
        UserSession.localIconPath = path;
        DebugLog.logFlow(logTag + "本地头像路径：" + UserSession.localIconPath);
        ImageHelper.loadCornerImage(ivAvatar, UserSession.localIconPath, AnchorSide.ALL, 12);
    }

    /**
     * The picked path goes to setLocalAvatar, which replaces the session path and redraws the
     * avatar with a corner radius of 12.
     */
    public void openAvatarPicker(Activity activity, ImageView ivAvatar) {
        new UploadIconManager().upload(activity,
                path -> setLocalAvatar(ivAvatar, path), true);
    }

    private void onRandomNameClicked(Activity activity, View v) {
        AppUtil.trackEvent(activity, "click_RandomNicknameBT_inRegisterPage_Style2_UI4");
        promptNickname(activity);
    }

    /**
     * Must be called after the layout is set, because it looks up the random-name button by id.
     */
    public void bindRandomName(Activity activity) {
        activity.findViewById(R.id.registerRandomName2)
                .setOnClickListener(v -> onRandomNameClicked(activity, v));
    }

    /**
     * Overwrites any birthday already chosen each time a gender is tapped: status 1 gives
     * 1990-01-01, any other status, -1 included, gives 1995-01-01.
     */
    private void setDefaultBirthday(Activity activity) {
        TextView tvBirthDetail = activity.findViewById(R.id.registerBirthDetail2);
        if (UserSession.registerStatus == 1) {
            UserSession.birthday = "1990-01-01";
            tvBirthDetail.setText("1990-01-01");
        } else {
            UserSession.birthday = "1995-01-01";
            tvBirthDetail.setText("1995-01-01");
        }
    }

    /**
     * Three outcomes: an empty path (toast for a female, callback with 1 otherwise); a remote path
     * reused as avatarUrl, which calls submitUserInfo directly instead of the callback; or an
     * upload of the local file, after which the URL is built and the callback gets 1.
     */
    public void uploadAvatar(Activity activity, CallbackInt callbackInt) {
        if (TextUtils.isEmpty(UserSession.localIconPath)) {
            if (UserSession.registerStatus == 0) {
                ToastUtils.showMessage("请上传头像");
            } else if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            return;
        }

        // A remote avatar is submitted as is; a local file is uploaded first
        boolean useRemoteAvatar = (UserSession.registerStatus == 1
                || AppConfig.clearLocalCache())
                && UserSession.localIconPath.contains("http");
        if (useRemoteAvatar) {
            UserSession.avatarUrl = UserSession.localIconPath;
            submitUserInfo(activity);
            return;
        }

        AppUtil.trackEvent(activity, "oss_portrait_inRegisterPage_Style2_UI1zyq_np");
        UploadListener l = new UploadListener() {
            @Override
            public void uploadProgress(long bytesWritten, long totalSize) {
                //进度回调
            }

            // On failure the callback is not called, so no profile is submitted, and the loading
            // dialog is closed here.
            @Override
            public void uploadFail(String error) {
                AppUtil.trackEvent(activity, "ossf_portrait_inRegisterPage_Style2_UI1zyq_np");
                ToastUtils.showMessage("头像上传失败：" + error);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void uploadSuccess(String fileKey, int cdnType) {
                // The stored URL needs the source domain, so success is only reported after this
                // second lookup; an empty domain is treated as a failure and the dialog is closed.
                OssConfigManager.getInstance().fetchSourceDomain(activity, AppUtils.getUserId(), sourceDomain -> {
                    if (TextUtils.isEmpty(sourceDomain)) {
                        AppUtil.trackEvent(activity, "ossf_portrait_inRegisterPage_Style2_UI1zyq_np");
                        ToastUtils.showMessage("图片上传异常");
                        LoadingDialogManager.getInstance().dismiss();
                        return;
                    }
                    // URL = domain + upload folder + user id + "_" + fileKey; for example domain
                    // "D/", user 42 and key "k.png" give "D/client/head/img/42_k.png".
                    UserSession.avatarUrl = sourceDomain + "client/head/img/" + AppConfig3.INSTANCE.getMUserId2() + "_" + fileKey;
                    DebugLog.logFlow(logTag + "头像上传链接：" + UserSession.avatarUrl);
                    AppUtil.trackEvent(activity, "osss_portrait_inRegisterPage_Style2_UI1zyq_np");
                    callbackInt.onBack(1);
                });
            }
        };
        // The name comes from the current time in milliseconds with a ".png" suffix, whatever the
        // picked file's format.
        String fileName = System.currentTimeMillis() + ".png";
        DebugLog.logFlow(logTag + "开始上传头像");
        UploadUtils.INSTANCE.upload("client/head/img/", fileName,
                UserSession.localIconPath, 1, l, activity, AppUtils.getUserId());
    }

    /**
     * Sends the profile held in UserSession; it is reached from uploadAvatar or its callback, so
     * avatarUrl is set beforehand except when the path is empty.
     */
    public void submitUserInfo(Activity activity) {
        String birthday = "";
        if (!TextUtils.isEmpty(UserSession.birthday)) {
            // Slashes become dashes, so "1995/01/01" is sent as "1995-01-01"; an empty birthday is
            // sent as "".
            birthday = UserSession.birthday.replace("/", "-");
        }
        String inviteCode = UserSession.inviteCode;
        // isUpdate is taken before -1 is changed to 1, so it still records whether a gender was
        // chosen; an unset gender is then sent as male.
        boolean isUpdate = UserSession.registerStatus != -1;
        if (UserSession.registerStatus == -1) {
            UserSession.registerStatus = 1;
        }
        int gender = UserSession.registerStatus;

        HashMap<String, Object> params = EventTracker.newParams();
        params.put("sex", gender);
        params.put("isAlterAvatar", !TextUtils.isEmpty(UserSession.avatarUrl));
        params.put("isAlterSex", isUpdate);
        EventTracker.trackCustom("click_App_Information_CompleteBT", params);

        String registerId = OaidUtil.getId();
        // The argument order follows the TLDCPerfectNew constructor; cachedToken may still be null
        // if the token callback has not run.
        TLDCPerfectNew tldcPerfect = new TLDCPerfectNew(
                AppConfig3.INSTANCE.getMUserId2(), UserSession.avatarUrl, UserSession.nickNameInput, gender, birthday,
                inviteCode, 0, cachedToken, registerId);
        DebugLog.logFlow(logTag + "上传用户信息：" + tldcPerfect.toString());
        AppUtil.trackEvent(activity, "request_inRegisterPage_Style2_UI1zyq_np");

        ApiRequests.uploadBaseInfo(tldcPerfect, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int action) {
                // On failure the server message is shown, the loading dialog is closed and the
                // user stays on the form.
                super.onFail(msg, code, action);
                AppUtil.trackEvent(activity, "requestf_inRegisterPage_Style2_UI1zyq_np");
                ToastUtils.showMessage(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int action) {
                super.onSuccess(result, msg, code, action);
                AppUtil.trackEvent(activity, "requests_inRegisterPage_Style2_UI1zyq_np");

                // The nickname, gender and avatar are stored before result is checked, so they are
                // written even when result is null. A female gets the default girl icon locally
                // while the uploaded URL goes to the review cache.
                AppConfig3.INSTANCE.setMNick(UserSession.nickNameInput);
                AppConfig3.INSTANCE.setMSex(gender);
                if (AppConfig3.INSTANCE.getMSex() == 0) {
                    AppConfig3.INSTANCE.setMAvatar(AppInit.getInstance().defaultIconGirl());
                } else {
                    AppConfig3.INSTANCE.setMAvatar(UserSession.avatarUrl);
                }

                CacheData.INSTANCE.setMAvatarReview(UserSession.avatarUrl);
                ImLoginHelper.loginIm();

                DebugLog.logPrint("头像--注册头像= " + UserSession.avatarUrl);

                LoadingDialogManager.getInstance().dismiss();

                DebugLog.logFlow("上传用户信息--成功参数= " + result);

                // A null result ends here with the dialog already closed, so no navigation
                // happens.
                if (result == null) {
                    return;
                }

                // Results of any other type are logged above but do not navigate either.
                if (result instanceof TLDCPerfectRespond) {
                    AppInitHelper.getInstance().start("register");

                    TLDCPerfectRespond data = (TLDCPerfectRespond) result;
                    AppConfig3.INSTANCE.setVerifyType(data.getAuthTag());

                    // A male clears the session and goes straight to MainActivity; a female is
                    // marked with register state -1 and is sent on through HomeNavigator.
                    if (gender == 1) {
                        UserSession.reset();
                        AppUtils.startActivityWithFlag(activity, MainActivity.class, true);
                    } else {
                        CallState.INSTANCE.setRegisterState(-1);

                        DebugLog.logFlow("上传用户信息--认证状态信息：" + data.toString());
                        DebugLog.logFlow("热云统计 注册");
                        // Only for isKsChannel: marks the user as newly registered and initialises
                        // TrackAgent2 with the application context and AppConfig's secret key.
                        if (ChannelHelper.isKsChannel()) {
                            DebugLog.logFlow("热云统计 注册1");
                            CallState.INSTANCE.setNewRegister(true);
                            TrackAgent2.init(AppContextHolder.INSTANCE.getApplication(), AppConfig.getSecretKey(), "uio_fjjy_yyb");
                        }

                        if (ChannelHelper.isKsChannel()) {
                            CallState.INSTANCE.setNewRegister(true);
                        }

                        HomeNavigator.openHome(activity, 6, true, 66);
                        DebugLog.logInfo("哈哈哈--进来啦：1");
                    }
                }
            }
        });
    }

    /**
     * 注册生日
     *
     * @param activity
     */
    public void initBirthday(Activity activity) {
        // Order of sources: the current session value, then getBirthday2(), then a default chosen
        // by gender.
        if (TextUtils.isEmpty(UserSession.birthday)) {
            UserSession.birthday = UserSession.getBirthday2();
        }
        LinearLayout llBirthContent = activity.findViewById(R.id.registerBirth2);
        TextView tvBirthDetail = activity.findViewById(R.id.registerBirthDetail2);
        if (!TextUtils.isEmpty(UserSession.birthday)) {
            tvBirthDetail.setText(UserSession.birthday);
        } else {
            // Status 1 gets 1990-01-01; status 0 and unset (-1) both get 1995-01-01.
            if (UserSession.registerStatus == 1) {
                UserSession.birthday = "1990-01-01";
            } else {
                UserSession.birthday = "1995-01-01";
            }
            tvBirthDetail.setText(UserSession.birthday);
        }
        llBirthContent.setOnClickListener(v -> showBirthdayPicker(activity, tvBirthDetail, v));
    }

    /**
     * An unset (-1) gender is filled from getGender2(), then from getRuntimeMode(); a gender
     * already chosen is kept, so returning to the page keeps the selection.
     */
    public void initGender(Activity activity) {
        DebugLog.logFlow(logTag + "choiceGender :" + UserSession.registerStatus);
        if (UserSession.registerStatus == -1) {
            UserSession.registerStatus = UserSession.getGender2();
            if (UserSession.registerStatus == -1) {
                UserSession.registerStatus = UserSession.getRuntimeMode();
            }
        }

        DebugLog.logFlow("choiceGender onResume:" + UserSession.registerStatus);
        View choiceBoy = activity.findViewById(R.id.registerGenderBoy2);
        View choiceGirl = activity.findViewById(R.id.registerGenderGirl2);
        updateGenderViews(activity, choiceGirl, choiceBoy);
        //点击男
        choiceBoy.setOnClickListener(v -> selectMale(activity, choiceGirl, choiceBoy, v));
        //点击女
        choiceGirl.setOnClickListener(v -> selectFemale(activity, choiceGirl, choiceBoy, v));
    }

    private boolean isLargeAvatarMode() {
        return ThemeUtil.isSpecialIconTheme() || ThemeUtil.isLargeIconTheme();
    }

    public void initAvatar(Activity activity) {
        ImageView ivAvatar = activity.findViewById(R.id.registerIcon2);
        // px is the corner radius passed to loadCornerImage: 50 in the large or special icon
        // themes, otherwise 12.
        int px = isLargeAvatarMode() ? 50 : 12;
        // The defaults are only used when no path is in the session; if the stored path is empty
        // and the status is -1, localIconPath stays empty.
        if (TextUtils.isEmpty(UserSession.localIconPath)) {
            UserSession.localIconPath = UserSession.getLocalIconPath2();

            if (UserSession.registerStatus == 1 && TextUtils.isEmpty(UserSession.localIconPath)) {
                UserSession.localIconPath = AppInit.getInstance().defaultIconBoy();
                ImageHelper.loadCornerImage(ivAvatar, UserSession.localIconPath, AnchorSide.ALL, px);
            }
            if (UserSession.registerStatus == 0 && TextUtils.isEmpty(UserSession.localIconPath)) {
                UserSession.localIconPath = AppInit.getInstance().defaultIconGirl();
                ImageHelper.loadCornerImage(ivAvatar, UserSession.localIconPath, AnchorSide.ALL, px);
            }
        }
        // A local path is only drawn if the file still exists; a stored path containing "http" is
        // not drawn in this block.
        if (!TextUtils.isEmpty(UserSession.localIconPath)
                && !UserSession.localIconPath.contains("http")) {
            File iconFile = new File(UserSession.localIconPath);
            if (iconFile.exists()) {
                ImageHelper.loadCornerImage(ivAvatar, UserSession.localIconPath, AnchorSide.ALL, px);
            }
        }

        //点击头像
        ivAvatar.setOnClickListener(v -> onAvatarClicked(activity, ivAvatar, v));
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initNextButton(Activity activity) {
        // The overlay and the click target are separate views, so the pressed look is handled by
        // the touch listener while the submit is handled by the click listener.
        View ivNextPress = activity.findViewById(R.id.registerNextPress);
        FrameLayout flNextParent = activity.findViewById(R.id.registerNextParent);
        flNextParent.setOnTouchListener((v, event) -> onNextTouch(ivNextPress, v, event));
        flNextParent.setOnClickListener(v -> submitForm(activity, v));
    }

    /**
     * Only result 1 leads to a submit; any other value leaves the dialog to the path that reported
     * it.
     */
    private void onSubmitConfirmed(Activity activity, int result) {
        if (result == 1) {
            submitUserInfo(activity);
        }
    }

    /**
     * Same rule for the stay-dialog path: only 1 submits.
     */
    private void onRetrieveConfirmed(Activity activity, int result) {
        if (result == 1) {
            submitUserInfo(activity);
        }
    }

    /**
     * Order matters. nickName is set before setText, so the text watcher sees the same value,
     * clears typedNickName again and treats the text as fetched, not typed. Empty names are
     * ignored.
     */
    private void setNickname(Activity activity, String name) {
        if (!TextUtils.isEmpty(name)) {
            UserSession.typedNickName = "";
            //填充到昵称栏
            UserSession.nickName = name;
            UserSession.nickNameInput = name;
            EditText etName = activity.findViewById(R.id.registerEtName2);
            etName.setText(UserSession.nickName);
        }
    }

    /**
     * The name arrives through the fetchNickName callback, and setNickname ignores an empty one,
     * so the field may stay as it is.
     */
    private void promptNickname(Activity activity) {
        UserSession.fetchNickName(name -> setNickname(activity, name));
    }

    /**
     * Styles the two gender buttons from registerStatus; any status other than 0, -1 included,
     * gets the male styling. An empty or remote avatar path is swapped for that gender's default,
     * while a picked local file is kept.
     */
    private void updateGenderViews(Activity activity, View choiceGirl, View choiceBoy) {
        ImageView genderIc = activity.findViewById(R.id.registerIcon2);
        //男
        TextView registerGenderBoyName = activity.findViewById(R.id.registerGenderBoyName2);
        ImageView registerGenderBoyIcon = activity.findViewById(R.id.registerGenderBoyIcon2);
        //女
        TextView registerGenderGirlName = activity.findViewById(R.id.registerGenderGirlName2);
        ImageView registerGenderGirlIcon = activity.findViewById(R.id.registerGenderGirlIcon2);
        // Both backgrounds depend on the status, so they are read before the branch and used for
        // whichever button is selected.
        int selectedDrawable = ChatUpTheme.getSelectedBackground(UserSession.registerStatus);
        int unselectedDrawable = ChatUpTheme.getUnselectedBackground(UserSession.registerStatus);
        if (UserSession.registerStatus == 0) {
            registerGenderBoyName.setTextColor(ChatUpTheme.getUnselectedTextColor());
            registerGenderBoyIcon.setBackgroundResource(ChatUpTheme.getBoyIconUnselected());
            choiceBoy.setBackgroundResource(unselectedDrawable);

            registerGenderGirlName.setTextColor(activity.getColor(R.color.white));
            registerGenderGirlIcon.setBackgroundResource(ChatUpTheme.getGirlIconSelected());
            choiceGirl.setBackgroundResource(selectedDrawable);
            if (TextUtils.isEmpty(UserSession.localIconPath) || UserSession.localIconPath.contains("http")) {
                UserSession.localIconPath = AppInit.getInstance().defaultIconGirl();
            }
        } else {
            registerGenderBoyName.setTextColor(activity.getColor(R.color.white));
            registerGenderBoyIcon.setBackgroundResource(ChatUpTheme.getBoyIconSelected());
            choiceBoy.setBackgroundResource(selectedDrawable);

            registerGenderGirlName.setTextColor(ChatUpTheme.getUnselectedTextColor());
            registerGenderGirlIcon.setBackgroundResource(ChatUpTheme.getGirlIconUnselected());
            choiceGirl.setBackgroundResource(unselectedDrawable);
            if (TextUtils.isEmpty(UserSession.localIconPath) || UserSession.localIconPath.contains("http")) {
                UserSession.localIconPath = AppInit.getInstance().defaultIconBoy();
            }
        }
        // The special themes load the avatar with a fade and no rounded corners; the others use a
        // fixed corner radius of 12.
        if (isSpecialUi()) {
            ImageHelper.loadImageFade(genderIc, UserSession.localIconPath);
        } else {
            ImageHelper.loadCornerImage(genderIc, UserSession.localIconPath,
                    AnchorSide.ALL, 12);
        }
    }

    private boolean isSpecialUi() {
        return ThemeUtil.isSpecialTheme(FeatureFlag.UI_HXL, FeatureFlag.UI_MY,
                FeatureFlag.UI_FJCL, FeatureFlag.UI_LXYH,
                FeatureFlag.UI_LELE, FeatureFlag.UI_LXLLA, FeatureFlag.UI_SPYL,
                FeatureFlag.UI_MEIAI);
    }

    /**
     * 注册昵称
     *
     * @param activity
     */
    public void initNickname(Activity activity) {
        // Order of sources: the current nickNameInput, then getNickName2(), then a fetched name.
        EditText etName = activity.findViewById(R.id.registerEtName2);
        if (TextUtils.isEmpty(UserSession.nickNameInput)) {
            UserSession.nickNameInput = UserSession.getNickName2();
        }
        if (TextUtils.isEmpty(UserSession.nickNameInput)) {
            promptNickname(activity);
        } else {
            // The text watcher is added below, so this setText does not pass through it and leaves
            // nickName and typedNickName as they were.
            etName.setText(UserSession.nickNameInput);
        }

        etName.setOnFocusChangeListener((v, hasFocus) -> trackNicknameFocus(activity, v, hasFocus));
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Every edit copies the text into nickNameInput. Text equal to the fetched name
                    // clears typedNickName. Other text clears nickName, so later checks see it as
                    // typed by the user.
                    UserSession.typedNickName = s.toString();
                    UserSession.nickNameInput = UserSession.typedNickName;
                    if (TextUtils.equals(UserSession.typedNickName, UserSession.nickName)) {
                        UserSession.typedNickName = "";
                    } else {
                        UserSession.nickName = "";
                    }
                }
            }
        });
    }

    /**
     * A token is only requested while cachedToken is null; a call made before the first callback
     * arrives requests again.
     */
    public void fetchUserId() {
        if (cachedToken == null) {
            AntiCheatManager.getInstance().getToken(this::setCachedToken,
                    "YOUR_APP_KEY");
        }
    }

    private void setCachedToken(String result) {
        this.cachedToken = result;
    }

    /**
     * 上一步
     *
     * @param activity
     */
    public void initBackButton(Activity activity) {
        LinearLayout topBackLeftClick = activity.findViewById(R.id.topBackLeftClick);
        topBackLeftClick.setOnClickListener(v -> onBackClicked(activity, v));
    }

    /**
     * 展示挽留弹框
     *
     * @param activity
     */
    public void showStayDialog(Activity activity) {
        // An unset gender is treated as female (0) for the dialog, which also changes how
        // onStayDialogResult branches.
        if (UserSession.registerStatus == -1) {
            UserSession.registerStatus = 0;
        }
        // Any exception from isShowSecondStay is printed and swallowed, so no dialog appears and
        // the page stays open.
        try {
            AppUtil.isShowSecondStay(activity, UserSession.registerStatus,
                    from -> onStayDialogResult(activity, from));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化邀请码
     *
     * @param activity
     */
    public void initInviteCode(Activity activity) {
        EditText etInvite = activity.findViewById(R.id.registerInviteContent2);
        // Sources in rising priority: the session value, then getInviteCode2(), then AppPrefs'
        // stored code, which replaces both when it is not empty.
        if (TextUtils.isEmpty(UserSession.inviteCode)) {
            UserSession.inviteCode = UserSession.getInviteCode2();
        }
        if (!TextUtils.isEmpty(UserSession.inviteCode)) {
            etInvite.setText(UserSession.inviteCode);
        }
        // The hint follows isNeedInviteCode(), the same flag submitForm checks before it rejects
        // an empty code.
        if (AppInit.getInstance().isNeedInviteCode()) {
            etInvite.setHint("邀请码(必填)");
        } else {
            etInvite.setHint("邀请码(选填)");
        }
        String inviteCode = AppPrefs.INSTANCE.getInviteCode();
        DebugLog.logInfo("初始化要情报参数,name:" + UserSession.inviteCode);
        //邀请码
        if (!TextUtils.isEmpty(inviteCode)) {
            etInvite.setText(inviteCode);
            UserSession.inviteCode = inviteCode;
        }
        // The watcher is added after the setText calls above, which is why those paths assign
        // UserSession.inviteCode themselves.
        etInvite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // inviteCode follows the field on every edit, including clearing it to "".
                if (s != null) {
                    UserSession.inviteCode = s.toString();
                }
            }
        });
        etInvite.setOnFocusChangeListener(
                (v, hasFocus) -> trackInvitationFocus(activity, v, hasFocus));
    }
}

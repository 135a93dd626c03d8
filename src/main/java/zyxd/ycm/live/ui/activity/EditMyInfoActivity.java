/*
 * Shows and edits the signed-in user's profile. On create it reads the cached user id and fetches
 * the edit details; only when they arrive does it fetch the persona data, which fills the avatar,
 * album, base, detail and persona views through ChatConfig and sets the intro view. A separate
 * completion request drives the progress bar and reward row, and each update event runs that
 * request again. An avatar change uploads an image, saves the resulting URL, then clears the
 * loader cache and repeats the edit-details and persona fetch. onResume checks album and intro
 * state again and, when shared AppConfig2 flags are set, clears them and refetches; leaving goes
 * through an optional dialog before ChatConfig data is cleared.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCIntroduceState;
import com.jaltavel.baselibrary.bean.TLDCPersonInfoCompletion;
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallbackString;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;

import app.api.ApiCallback;
import app.api.ApiRequests;

import pickermedia.ImageItem;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;
import app.media.ToastUtils;
import app.media.UploadIconManager;

import app.push.ChatConfig;
import app.push.ProfilePickerHelper;
import app.push.UserEditInfoLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import picker.ImagePickerResult;

import zyxd.fish.chat.widget.TreasureProgressBar;
import zyxd.ycm.live.base.MyBaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import app.live.ui.view.IntroduceView;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

public class EditMyInfoActivity extends MyBaseActivity {
    /**
     * User id read from CacheData in onCreate; every request and the uploaded avatar path are
     * built from it, and onDestroy resets it to 0.
     */
    private long myId;
    /**
     * Voice length from the last persona response; onPause only touches voice playback when this
     * is above zero.
     */
    private int voiceTime;
    /**
     * Set by updateIntroduceCheckCode when the intro check returned both content and an image
     * path; while true, persona responses no longer overwrite the intro view.
     */
    private boolean initIntroduce;
    /**
     * Request code that onActivityResult must see before it treats the result as a picked avatar
     * image.
     */
    private final int ICON_CODE = 10000;

    /**
     * Sizes the status bar placeholder to the device status bar height, and sends the title bar's
     * back action down the same dialog path as the system back key.
     */
    private void initTopView() {
        AppUtils.initStatusBar(EditMyInfoActivity.this);
        LinearLayout topStatusBar = findViewById(R.id.topStatuesBar);
        LinearLayout.LayoutParams topStatusBarParams = (LinearLayout.LayoutParams) topStatusBar.getLayoutParams();
        topStatusBarParams.height = AppUtils.getStatusBarHeight(EditMyInfoActivity.this);
        topStatusBar.setLayoutParams(topStatusBarParams);
        AppUtil.initBackView(EditMyInfoActivity.this, "编辑资料", null, 0, false,
                v -> backShowNoGetDialog());
    }

    /**
     * Does not finish at once: the optional dialog and the cleanup in backClearData must run
     * first.
     */
    @Override
    public void onBackPressed() {
        backShowNoGetDialog();
    }

    /**
     * Binds the avatar tap for this persona data. A non-empty getX() shows a wait toast and blocks
     * a new upload; otherwise UploadIconManager runs, and a non-empty returned path goes to
     * loadIcon2. The listener captures this data object, so it is bound again on every persona
     * response.
     */
    private void iconClick(TLDCPersonaRespond data) {
        DebugLog.logInfo("编辑资料--性别--" + data.getB() + "--审核中头像--"
                + data.getX() + "--当前头像--" + data.getL());
        findViewById(R.id.editIconLayout).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getX())) { //为空的时候 可以更换头像
                ToastUtils.showMessage("当前头像正在审核中，请耐心等待");
            } else {
                UploadIconManager mUpload = new UploadIconManager();
                CallbackString successBack = (String s) -> {
                    if (!TextUtils.isEmpty(s)) {
                        loadIcon2(s);
                    }
                };
                mUpload.upload(EditMyInfoActivity.this, successBack, true);
            }
        });
    }

    /**
     * Placeholder shown in the avatar view until initIcon replaces it with the real avatar.
     */
    private void initAvatarView() {
        ImageHelper.loadImageResource(findViewById(R.id.editIcon),
                R.mipmap.comnearby_lib_iv_bg_loading_avatar);
    }

    /**
     * Caches getL() as the icon first. It then shows getX() with the review badge visible when
     * getX() is non-empty, or getL() with the badge hidden. Null data, or a missing badge view
     * after caching, leaves the avatar unchanged.
     */
    private void initIcon(TLDCPersonaRespond respond) {
        if (respond == null) {
            return;
        }
        DataUtil.cacheIcon(EditMyInfoActivity.this, respond.getL());
        ImageView reviewImg = findViewById(R.id.editReviewImg);
        if (reviewImg == null) {
            return;
        }
        if (!TextUtils.isEmpty(respond.getX())) { //为空的时候说明 没有审核头像
            ChatConfig.getInstance().showAvatar(EditMyInfoActivity.this, respond.getX()); //未审核通过头像
            reviewImg.setVisibility(View.VISIBLE);
        } else {
            ChatConfig.getInstance().showAvatar(EditMyInfoActivity.this, respond.getL());
            reviewImg.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the picker result; only the first picked path is uploaded, and an empty list does
     * nothing. On success the URL is saved as field "c"; once that update returns, the avatar is
     * drawn with a placeholder chosen by cached sex (0 gives the girl image, any other value the
     * boy image), the loader cache is cleared and requestEditInfo refreshes the page.
     */
    private void loadIcon(Intent data) {
        ImageView editIcon = findViewById(R.id.editIcon);
        List<ImageItem> images = ImagePickerResult.obtainResult(data);
        List<String> imagePath = SettingUtil.INSTANCE.getPicPath(images);
        if (imagePath.size() != 0) {
            editIcon.setAdjustViewBounds(true);
            UploadListener uploadListener = new UploadListener() {
                @Override
                public void uploadSuccess(String fileName, int fileType) {
                    DebugLog.logInfo("头像上传成功:" + fileName);
                    // The URL is the source domain + "client/head/img/" + user id + "_" + file
                    // name. For example, id 42 and file name "abc.png" give
                    // "<domain>client/head/img/42_abc.png".
                    String icon = DataUtil.getSourceDomain(EditMyInfoActivity.this) + "client/head/img/" + myId + "_" + fileName;
                    ChatConfig.getInstance().updateInfoWithCallback(EditMyInfoActivity.this, "c", icon, -1, () -> {
                        DebugLog.logInfo("请求用户信息--头像上传服务器成功--更新信息--");
                        ImageView imageView = findViewById(R.id.editIcon);
                        DataUtil.cacheIcon(EditMyInfoActivity.this, icon);
                        int mSex = CacheData.INSTANCE.getMSex();
                        if (mSex == 0) {
                            ImageHelper.loadImageWithSize(imageView, icon, R.mipmap.comnearby_lib_iv_bg_circle_girl);
                        } else {
                            ImageHelper.loadImageWithSize(imageView, icon, R.mipmap.comnearby_lib_iv_bg_circle_boy);
                        }
                        UserEditInfoLoader.getInstance().clearCache();
                        requestEditInfo();
                    });
                }

                @Override
                public void uploadFail(String error) {

                }

                @Override
                public void uploadProgress(long current, long total) {

                }
            };
            // The file name is the current time in milliseconds plus ".png", so a clock value of
            // 1234 gives "1234.png"; the success URL is built from the name the listener receives.
            String addUrl = "client/head/img/";
            String fileName = System.currentTimeMillis() + ".png";
            UploadUtils.INSTANCE.upload(addUrl, fileName, imagePath.get(0), 1, uploadListener, EditMyInfoActivity.this, myId);
        }
    }

    /**
     * Same upload, save and refresh flow as loadIcon, but it takes a path already returned by
     * UploadIconManager; an empty path returns before any upload starts.
     */
    private void loadIcon2(String path) {
        ImageView editIcon = findViewById(R.id.editIcon);
        if (TextUtils.isEmpty(path)) return;
        editIcon.setAdjustViewBounds(true);
        UploadListener uploadListener = new UploadListener() {
            @Override
            public void uploadSuccess(String fileName, int fileType) {
                DebugLog.logInfo("头像上传成功:" + fileName);
                String icon = DataUtil.getSourceDomain(EditMyInfoActivity.this) + "client/head/img/" + myId + "_" + fileName;
                ChatConfig.getInstance().updateInfoWithCallback(EditMyInfoActivity.this, "c", icon, -1, () -> {
                    DebugLog.logInfo("请求用户信息--头像上传服务器成功--更新信息--");
                    ImageView imageView = findViewById(R.id.editIcon);
                    DataUtil.cacheIcon(EditMyInfoActivity.this, icon);
                    int mSex = CacheData.INSTANCE.getMSex();
                    if (mSex == 0) {
                        ImageHelper.loadImageWithSize(imageView, icon, R.mipmap.comnearby_lib_iv_bg_circle_girl);
                    } else {
                        ImageHelper.loadImageWithSize(imageView, icon, R.mipmap.comnearby_lib_iv_bg_circle_boy);
                    }
                    UserEditInfoLoader.getInstance().clearCache();
                    requestEditInfo();
                });
            }

            @Override
            public void uploadFail(String error) {

            }

            @Override
            public void uploadProgress(long current, long total) {

            }
        };
        String addUrl = "client/head/img/";
        String fileName = System.currentTimeMillis() + ".png";
        UploadUtils.INSTANCE.upload(addUrl, fileName, path, 1, uploadListener, EditMyInfoActivity.this, myId);
    }

    /**
     * Only an OK result carrying ICON_CODE reaches loadIcon; cancelled picks and other request
     * codes go to super alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ICON_CODE) {
            loadIcon(data);
        }
    }

    /**
     * Starts the completion request, then the persona request for myId viewing itself. The
     * editInfo from requestEditInfo feeds every ChatConfig init step below, so this method is
     * reached through that request rather than on its own.
     */
    private void requestUserInfo(TLDCEditUserDetailInfo editInfo) {
        DebugLog.logInfo("请求用户信息");
        TLDCPersonaRequest request = new TLDCPersonaRequest(myId, myId);
        requestCompleteInfo();
        presenter.requestPersonaInfo(request, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                AppUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object requestData, String msg, int code, int index) {
                super.onSuccess(requestData, msg, code, index);
                try {
                    TLDCPersonaRespond data = null;
                    if (requestData != null) {
                        data = (TLDCPersonaRespond) requestData;
                    }
                    // With code 1 and no payload, falls back to the persona held by
                    // UserEditInfoLoader; if that is also null, a toast shows and no view is
                    // touched.
                    if (code == 1 && data == null) {
                        data = UserEditInfoLoader.getInstance().loadPersona(EditMyInfoActivity.this, null);
                    }
                    if (data == null) {
                        AppUtil.showToast("网络异常，请重试4！");
                        return;
                    }

                    DebugLog.logInfo("请求用户信息成功赋值---" + data);
                    // The avatar tap and avatar are set first, then the album, then the ChatConfig
                    // fills; the edit info is cached after it has filled the edit views.
                    iconClick(data);
                    initIcon(data);
                    initAlbum();
                    ChatConfig.getInstance().initBaseInfo(EditMyInfoActivity.this, data, editInfo);
                    ChatConfig.getInstance().initDetailInfo(EditMyInfoActivity.this, data, editInfo);
                    ChatConfig.getInstance().initPersonaInfo(EditMyInfoActivity.this, data);
                    ChatConfig.getInstance().initEditInfo(EditMyInfoActivity.this, editInfo);
                    ChatConfig.getInstance().cacheEditInfo(editInfo);
                    ChatConfig.getInstance().initPersonaView(EditMyInfoActivity.this, data);
                    // Kept for onPause, which stops playback only for a positive length.
                    voiceTime = data.getVoiceTime();
                    // The intro check result takes priority over the persona's intro fields; once
                    // initIntroduce is set, this step is skipped.
                    if (!initIntroduce) {
                        ((IntroduceView) findViewById(R.id.mIntroduceView)).setIntroduce(data.getIc(),
                                data.getIm(), true, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void jumpToAlbumOwnPage() {
        DebugLog.logInfo("编辑页面跳转编辑相册页面--");
        AppUtils.startActivity(this, AlbumOwnActivity.class, false);
    }

    /**
     * All four album views open the same page; these listeners are bound again each time album
     * data arrives.
     */
    private void albumClick() {
        findViewById(R.id.editAlbumTitle).setOnClickListener(v -> jumpToAlbumOwnPage());
        findViewById(R.id.editUserAlbumAdd).setOnClickListener(v -> jumpToAlbumOwnPage());
        findViewById(R.id.editUserAlbumContainer).setOnClickListener(v -> jumpToAlbumOwnPage());
        findViewById(R.id.editUserAlbumRight).setOnClickListener(v -> jumpToAlbumOwnPage());

    }

    /**
     * Runs on the main thread for each update event and refreshes only the completion progress,
     * not the profile fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve event) {
        DebugLog.logInfo("pageHome 刷新页面数据 UpdatePersonalEve EditMyInfoActivity");
        requestCompleteInfo();
    }

    /**
     * Start of the refresh chain: a reply that is a TLDCEditUserDetailInfo leads to
     * requestUserInfo, while any other payload or a failure leaves the page as it is.
     */
    private void requestEditInfo() {
        DebugLog.logInfo("请求用户编辑信息 requestEditInfo");
        TLDCEditUserDetailRequest request = new TLDCEditUserDetailRequest(myId);
        ApiRequests.getEditUserDetail(request, null, new ApiCallback() {

            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                if (data instanceof TLDCEditUserDetailInfo) {
                    requestUserInfo((TLDCEditUserDetailInfo) data);
                }
            }
        });
    }

    /**
     * A null payload is ignored; otherwise it is cast to the completion type and handed to
     * initCompleteInfo. Failures only reach super.
     */
    private void requestCompleteInfo() {
        TLDCPersonaInfoProgressRequest request = new TLDCPersonaInfoProgressRequest(myId);
        presenter.requestPersonaProgress(request, new ApiCallback() {
            @Override
            public void onSuccess(Object o, String msg, int code, int index) {
                super.onSuccess(o, msg, code, index);
                if (o != null) {
                    TLDCPersonInfoCompletion completion = (TLDCPersonInfoCompletion) o;
                    initCompleteInfo(completion);
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
            }
        });
    }

    /**
     * Progress of exactly 100 hides the reward row; any other value, for example 80, shows it and
     * loads the medal image.
     */
    private void initCompleteInfo(TLDCPersonInfoCompletion completion) {
        TreasureProgressBar treasureProgress = findViewById(R.id.treasureView_progress);
        treasureProgress.setProgress(completion.getProgress());
        LinearLayout rewardContainer = findViewById(R.id.reward_container);
        ImageView imageView = findViewById(R.id.medal_iv);

        if (completion.getProgress() == 100) {
            rewardContainer.setVisibility(View.GONE);
        } else {
            rewardContainer.setVisibility(View.VISIBLE);
            String url = "https://resource.app.example/server/public/media/个人勋章-小有名气-点亮.png";
            ImageHelper.loadImage(imageView, url);
        }
    }

    /**
     * Created by the field initializer, so it exists before onCreate issues the first request.
     */
    FindPresenter presenter = new FindPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_eidt_user_base_info_layout);
        // Cleared while this page is open; backClearData sets it back to true, and onResume treats
        // true as a reason to refetch.
        AppConfig2.videoAutoPlay = false;
        ActivityStack.setMainActivity(this);
        initTopView();
        initAvatarView();
        // Must be set before requestEditInfo, which builds its request from it.
        myId = CacheData.INSTANCE.getMUserId();
        requestEditInfo();
    }

    /**
     * Resets the fields and clears the callback held by UserEditInfoLoader and the listener held
     * by ProfilePickerHelper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myId = 0;
        voiceTime = 0;
        UserEditInfoLoader.getInstance().clearCallback();
        ProfilePickerHelper.getInstance().clearListener();
    }

    /**
     * With a recorded voice and cameraOn set, swaps the play view for the pause view and calls
     * stopVoice with the length view and duration.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (voiceTime > 0) {
            if (AppConfig2.cameraOn) {
                ImageView play = findViewById(R.id.editVoidPlay);
                RelativeLayout pause = findViewById(R.id.editVoidPause);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                TextView length = findViewById(R.id.editVoiceLength);
                ProfilePickerHelper.getInstance().stopVoice(length, voiceTime, play);
            }
        }
    }

    /**
     * If micMuted, isSilentMode or videoAutoPlay is set, the first two are cleared when set;
     * silent mode delays the cache clear and refetch by 1000 ms, otherwise they run at once. Album
     * and intro checks run on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.setMainActivity(this);
        ChatConfig.getInstance().onPageResume();
        if (AppConfig2.micMuted || AppConfig2.isSilentMode || AppConfig2.videoAutoPlay) {
            if (AppConfig2.micMuted) {
                AppConfig2.micMuted = false;
            }
            if (AppConfig2.isSilentMode) {
                AppConfig2.isSilentMode = false;
                ActivityStack.mainHandler.postDelayed(() -> {
                    DebugLog.logInfo("任务奖励--编辑用户成功后更新资料--" + AppConfig2.isSilentMode);
                    UserEditInfoLoader.getInstance().clearCache();
                    requestEditInfo();
                }, 1000);
            } else {
                DebugLog.logInfo("任务奖励--编辑用户成功后更新资料--进入2--" + AppConfig2.videoAutoPlay);
                UserEditInfoLoader.getInstance().clearCache();
                requestEditInfo();
            }
        }
        initAlbum();
        introduceCheck();
    }

    /**
     * Only callback value 1 updates the views. A non-empty list hides the add button and shows the
     * container; an empty or null list does the reverse. Tap listeners are bound in both cases.
     */
    private void initAlbum() {
        ChatConfig.getInstance().requestAlbum(EditMyInfoActivity.this, i -> {
            DebugLog.logInfo("我的相册数据回调--" + i);
            if (i == 1) {
                List data = ChatConfig.getInstance().getAlbumList();
                DebugLog.logInfo("我的相册数据赋值--" + data);
                ImageView mEditUserAlbumAdd = findViewById(R.id.editUserAlbumAdd);
                LinearLayout mEditUserAlbumContainer = findViewById(R.id.editUserAlbumContainer);
                if (data != null && data.size() > 0) {
                    DebugLog.logInfo("相册图片：" + data.size());
                    mEditUserAlbumAdd.setVisibility(View.GONE);
                    mEditUserAlbumContainer.setVisibility(View.VISIBLE);
                    ChatConfig.getInstance().showAlbum(EditMyInfoActivity.this, data);
                } else {
                    mEditUserAlbumAdd.setVisibility(View.VISIBLE);
                    mEditUserAlbumContainer.setVisibility(View.GONE);
                }
                albumClick();
            }
        });
    }

    /**
     * Registered through addDisposable; a payload of any other type than TLDCIntroduceState is
     * ignored.
     */
    private void introduceCheck() {
        addDisposable(ApiRequests.checkIntroduction(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                if (data instanceof TLDCIntroduceState) {
                    updateIntroduceCheckCode((TLDCIntroduceState) data);
                }
            }
        }));
    }

    /**
     * The flag becomes true only when both content and image path are non-empty, but the view is
     * updated either way. A missing view changes nothing, not even the flag.
     */
    private void updateIntroduceCheckCode(TLDCIntroduceState data) {
        IntroduceView mView = findViewById(R.id.mIntroduceView);
        if (mView != null) {
            String content = data.getContent();
            String imagePath = data.getImagePath();
            initIntroduce = !TextUtils.isEmpty(content) && !TextUtils.isEmpty(imagePath);
            mView.updateCheckState(data, true, true);
            mView.setIntroduce(content, imagePath, true, true);
        }
    }

    /**
     * Returns true; UpdatePersonalEve is this class's subscriber method.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * When ChatConfig.needShowNoGetDialog is set, cleanup waits for the dialog's callback;
     * otherwise it runs at once.
     */
    private void backShowNoGetDialog() {
        if (ChatConfig.getInstance().needShowNoGetDialog) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showPersonalNoGetDialog(EditMyInfoActivity.this, n -> backClearData());
        } else backClearData();
    }

    /**
     * After super.onBackPressed, restores videoAutoPlay to true and clears the ChatConfig data
     * gathered for this page.
     */
    private void backClearData() {
        super.onBackPressed();
        AppConfig2.videoAutoPlay = true;
        ChatConfig.getInstance().clearData();
        EditMyInfoActivity.this.finish();
    }
}

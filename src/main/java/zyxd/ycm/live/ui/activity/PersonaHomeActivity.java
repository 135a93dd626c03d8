/*
 * Shows another user's profile page. onCreate takes the viewer's id (from CacheData, else saved
 * preferences) and the target userId from the intent, then sets up the bars through PersonaHelper.
 * onResume calls requestData, which fetches the report state every time but fetches the profile
 * through PersonaHomePageData only while utils.dataLoaded is false. A loaded profile is bound
 * section by section in initUserInfoValue, unless the account is banned or deleted. EventBus
 * handlers patch the stored profile or clear dataLoaded to force the next reload, and a next-user
 * list kept in CacheData as JSON, with an index and a count, drives the next_user button.
 */
package zyxd.ycm.live.ui.activity;

import app.login.PersonaHelper;
import app.login.ObserverRegistry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCLaunchPersonHomeEvent;
import com.jaltavel.baselibrary.bean.TLDCMapLocation;
import com.jaltavel.baselibrary.bean.TLDCNextUserList;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicSimpleRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportRes;
import com.jaltavel.baselibrary.event.TLCFLikeEvent;
import com.jaltavel.baselibrary.event.TLCFPageEvent;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;
import com.jaltavel.baselibrary.event.UserInfoCallClick;
import com.jaltavel.baselibrary.event.task.EventMsg;
import com.jaltavel.baselibrary.event.task.EventReceiver;
import com.jaltavel.baselibrary.event.task.EventTask;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.List;
import java.util.function.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.GuardEvent;
import event.DynamicLikeEvent;
import events.OpenGiftEvent;
import events.RenameEvent;

import app.push.GuardManager;
import app.push.ProfilePickerHelper;

import contract.PersonaView;

import user.AvatarUtil;

import app.media.ActivityStack;
import app.media.EventTracker;
import app.media.SvgaUtils;
import app.media.DebugLog;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.AppConfig3;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.family.giftwall.FamilyGiftWallViewModel;
import app.live.ui.view.BaseDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.DialogUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SoundPoolUtils;

public class PersonaHomeActivity extends BasePage implements PersonaView, EventReceiver {
    private final FindPresenter mPresenter = new FindPresenter();
    private final PersonaHelper utils = new PersonaHelper();

    /**
     * The last profile passed to initUserInfoValue; null until the first load, and patched in
     * place by the like events.
     */
    private TLDCPersonaRespond userInfoVo;
    private long userId;
    private long myId;
    /**
     * Voice clip length from the profile; onPause only touches voice playback when it is above
     * zero.
     */
    private int voiceTime;
    private FamilyGiftWallViewModel modelProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(utils.getLayoutId());
        // Cleared on every open; initUserInfoValue sets it from the profile's m field when the
        // viewer's sex is 1, and backOut clears it again.
        AppConfig2.nextRetryTime = 0;

        modelProvider = new ViewModelProvider(this).get(FamilyGiftWallViewModel.class);

        ObserverRegistry.getInstance().register(utils);
        mPresenter.attachView(this);
        ActivityStack.setMainActivity(this);
        EventTracker.track("load_Personal_Page");

        this.findViewById(R.id.personaBanner).setBackgroundResource(R.drawable.comnearby_bg_personal_default);
        // Only a viewer of sex 1 with no stored list (empty message) requests a new next-user
        // list; getNextUserListSuccess stores it and updates the button.
        if (CacheData.INSTANCE.getMSex() == 1 && "".equals(CacheData.INSTANCE.getUseranim_msg())) {
            TLDCTest request = new TLDCTest(getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE).getLong("user_id", 0L));
            mPresenter.getNextUserList(request);
        }

        back();

        // Must run before the bar setup below, because it fills userId from the intent, and
        // initTopBar and initBottomBar receive that id.
        initBaseData();
        findViewById(R.id.next_user).setOnClickListener(v -> openNextUser());
        // With a list already stored by an earlier page, the button state is set at once without a
        // new request.
        if (!"".equals(CacheData.INSTANCE.getUseranim_msg())) {
            showNextUser();
        }
        utils.initTopBar(this, userId, 0);
        utils.initBottomBar(this, userId, 0);
        personalSvListener();
    }

    private long getSavedUserId() {
        return getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE).getLong("user_id", 0L);
    }

    private boolean showDialog;

    /**
     * If neither CacheData nor the saved preferences hold an id, a toast is shown and the intent
     * is never read, so userId stays 0 and utils.initViews is skipped; an id found in preferences
     * is written back through DataUtil.cacheUserId.
     */
    private void initBaseData() {
        myId = CacheData.INSTANCE.getMUserId();
        if (myId == 0) {
            long savedUserId = getSavedUserId();
            myId = savedUserId;
            if (myId == 0) {
                AppUtil.showToast("应用异常，请退出重新登录！");
                return;
            }

            DataUtil.cacheUserId(this, savedUserId);
        }

        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);
            utils.setUserId(userId);
            utils.initViews(this);
        }
    }


    /**
     * Ban state 1 or logout state 2 shows a blocking view and returns before anything else is
     * bound, so such a profile only sets userInfoVo and the retry time.
     */
    private void initUserInfoValue(TLDCPersonaRespond persona) {
        userInfoVo = persona;
        if (CacheData.INSTANCE.getMSex() == 1) {
            AppConfig2.nextRetryTime = persona.getM();
        }

        int ban = persona.getBan();
        if (ban == 1) {
            DialogHelper d = new DialogHelper();
            d.showForbidView(this, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }
        int logout = persona.getLogout();
        if (logout == 2) {
            DialogHelper d = new DialogHelper();
            d.showForbidView(this, "对方已注销账号。");
            return;
        }

        loadFamilyGiftWall(persona.getL());
        AppConfig2.cacheVersion = persona.getY();
        utils.bindHeader(this, persona, userId, 0);
        utils.bindBanner(this, persona, userId);
        utils.bindLikeState(this, userId, persona);
        utils.bindPhotos(this, persona, userId, 0);
        utils.bindBasicInfo(this, persona, userId, 0);
        utils.bindDynamics(this, persona, userId, 0);
        utils.bindTags(this, persona, userId, 0);
        utils.bindSignature(this, persona, userId, 0);
        voiceTime = persona.getVoiceTime();
        utils.bindVoice(this, persona, userId, 0);
        utils.bindGifts(this, persona);
        utils.bindGuard(this, persona, userId, 0);
        utils.bindHonors(this, persona, userId, 0);
        GuardManager guardManager = new GuardManager();
        guardManager.bindPersonEntrance(this, persona, (int) userId);
        utils.bindCharmInfo(this, persona, userId, 0);

        DialogUtil.showVideoTips(this, persona.getCallGiveGold(), persona.getM());
        DebugLog.logInfoWithTag("混流开关：", "" + persona.getMixedFlow());
        AppConfig3.INSTANCE.setMixVideo(persona.getMixedFlow());
        utils.bindProfileCard(this, persona, userId);

        utils.bindBottomBar(this, persona, userId, 0);

    }

    /**
     * The observer is tied to this activity's lifecycle; unsuccessful results are ignored and
     * leave the gift wall unbound.
     */
    private void loadFamilyGiftWall(String familyId) {
        if (modelProvider == null) {
            return;
        }
        modelProvider.getFamilyGiftWall(userId).observe(this, (u -> {
            if (u.isSuccess()) {
                utils.bindFamilyGiftWall(this, userId, familyId, (List) u.getData());
            }
        }));
    }

    /**
     * Called from onResume and the update event. The report state is fetched every time, but the
     * profile only while utils.dataLoaded is false, so clearing that flag is how the handlers
     * below force a reload.
     */
    private void requestData() {
        // 请求举报状态
        addDisposable(ApiRequests.getUserReport2(new TLDCUserCoReportReq(CacheData.INSTANCE.getMUserId(), userId), new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int index) {
                super.onSuccess(obj, msg, code, index);
                if (obj instanceof TLDCUserCoReportRes) {
                    TLDCUserCoReportRes res = (TLDCUserCoReportRes) obj;
                    utils.bindReportState(PersonaHomeActivity.this, res);
                }
            }
        }));
        if (utils.dataLoaded) {
            DebugLog.logInfo("个人主页--不刷新--他人");
            return;
        } else {
            // A null profile is dropped, leaving the page as it was.
            PersonaHomePageData.getInstance().getPersonaHomeData(userId, respond -> {
                if (respond != null) {
                    PersonaHomeActivity.this.initUserInfoValue(respond);
                }
            });

        }
    }

    /**
     * Clears the stored next-user list, its index and its count, so a later profile page starts
     * with no list, then closes this page.
     */
    private void resetRes() {
        CacheData.INSTANCE.setUseranim_msg("");
        CacheData.INSTANCE.setUseranim_num(0);
        CacheData.INSTANCE.setUseranim_page(0);
        userId = 0;
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuardOpenEvent(GuardEvent event) {
        // 0 时做界面刷新
        DebugLog.logInfo("pageHome 刷新守护数据 GuardOpenEvent");
        // Type 0 clears dataLoaded and calls onResume directly, so requestData reloads the profile.
        if (event.getType() == 0) {
            utils.dataLoaded = false;
            onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(OpenGiftEvent event) {
        // Only raises a flag; the refusal dialog is shown by the next onResume, once.
        showDialog = true;
        DebugLog.logInfo("pageHome Opengift_");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve event) {
        DebugLog.logInfo("pageHome 刷新页面数据 UpdatePersonalEve");
        int updateType = event.getUpdateType();
        // Other update types are ignored. With force, dataLoaded is cleared and the profile is
        // fetched again; without it, a page that has already loaded only refreshes its report
        // state.
        if (updateType == 0) {
            if (event.getForce()) {
                utils.dataLoaded = false;
            }
            requestData();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes the page; backOut then runs its cleanup and calls
        // finish again through resetRes.
        super.onBackPressed();
        backOut();
    }

    public void backOut() {
        DebugLog.logInfo("销毁页面");
        AppConfig2.nextRetryTime = 0;
        ObserverRegistry.getInstance().clear();
        PersonaHomePageData.getInstance().onDestroy();
        EventTask.getInstance().unregister(this);
        // A page opened from a notification also starts the home screen before resetting.
        if (AppUtils.isFromNotify(getIntent())) {
            AppUtil.startHomeFromNotify(this, false);
            resetRes();
        } else {
            resetRes();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, int style, String msg) {

    }

    public void getLocationSuccess(TLDCMapLocation t) {

    }

    @Override
    public void getNextUserListSuccess(TLDCNextUserList t) {
        DebugLog.logInfoWithTag("nextuserid", "1111111111   " + t.getA().size());
        // Index -1 means no entry has been opened yet, and the count is the list size;
        // showNextUser compares the two.
        CacheData.INSTANCE.setUseranim_num(-1);
        CacheData.INSTANCE.setUseranim_msg(new Gson().toJson(t));
        CacheData.INSTANCE.setUseranim_page(t.getA().size());
        DebugLog.logInfoWithTag("getNextUserList", CacheData.INSTANCE.getUseranim_msg());
        showNextUser();
    }

    private void showNextUser() {
        // The button hides once the index reaches the last entry: with a count of 3, index -1, 0
        // or 1 shows it and index 2 hides it. Special users never get the button.
        if (CacheData.INSTANCE.getUseranim_num() >= (CacheData.INSTANCE.getUseranim_page() - 1)) {
            DebugLog.logInfoWithTag("acaca", "隐藏" + CacheData.INSTANCE.getUseranim_num());
            this.findViewById(R.id.next_user).setVisibility(View.GONE);
        } else {
            DebugLog.logInfoWithTag("acaca", "显示" + CacheData.INSTANCE.getUseranim_num());
            if (!AvatarUtil.isSpecialUser(userId)) {
                this.findViewById(R.id.next_user).setVisibility(View.VISIBLE);
            } else {
                this.findViewById(R.id.next_user).setVisibility(View.GONE);
            }

        }

    }

    /** 下一位: the stored list's next user (this one skipped) opens in place of this page. */
    private void openNextUser() {
        List<Long> ids = new Gson().fromJson(CacheData.INSTANCE.getUseranim_msg(), TLDCNextUserList.class).getA();
        // Worked example: for ids [5, 7, 9], a stored index of -1 and a current userId of 5, num
        // becomes 0, matches the current user and moves to 1, so user 7 opens and 1 is stored.
        // Past the end, nothing happens and the page stays.
        int num = CacheData.INSTANCE.getUseranim_num() + 1;
        if (num < ids.size() && ids.get(num) == userId) {
            num++;
        }
        if (num >= ids.size()) {
            return;
        }
        CacheData.INSTANCE.setUseranim_num(num);
        MFGT.INSTANCE.gotoUserInfoActivity(this, ids.get(num));
        finish();
    }

    @Override
    public void onReceiver(EventMsg eventMsg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void personaEvent(TLCFPageEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases sound, helper and animation resources and this user's PersonaHomePageData
        // entry, then removes the helper from the observer registry that onCreate joined.
        SoundPoolUtils.getInstance(this, false, true).release();

        utils.dataLoaded = false;
        utils.release();
        SvgaUtils.stopCurrent();

        PersonaHomePageData.getInstance().onDestroy(userId);
        ProfilePickerHelper.getInstance().clearListener();
        ObserverRegistry.getInstance().unregister(utils);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicLikeEvent(DynamicLikeEvent event) {
        // Like events that arrive before the profile has loaded are ignored. The matching dynamic
        // in the stored profile gets the new count and like state, so a later rebind from
        // userInfoVo shows them, and the helper updates the visible item.
        if (userInfoVo == null || !utils.dataLoaded) {
            return;
        }
        List<TLDCPersonaDynamicSimpleRespond> dynamics = userInfoVo.getQ3();
        if (dynamics != null) {
            dynamics.forEach(new Consumer<TLDCPersonaDynamicSimpleRespond>() {
                @Override
                public void accept(TLDCPersonaDynamicSimpleRespond t) {
                    String dynamicId = t.getA();

                    if (!TextUtils.isEmpty(dynamicId) && dynamicId.equals(event.getDynamicId())) {
                        boolean isLike = event.isLike();
                        t.setH(event.getLikeCount());
                        t.setI(isLike);
                    }
                }
            });

        }
        utils.updateDynamicLike(event);

    }

    private void back() {
        findViewById(R.id.personaBack).setOnClickListener(v -> backOut());
    }

    private void personalSvListener() {
        this.findViewById(R.id.personalSv).setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is capped at 255 and passed to updateTitleAlpha: 400 becomes 255, 120
                // stays 120, and negative values leave the title unchanged.
                if (scrollY > 255) {
                    scrollY = 255;
                }
                if (scrollY >= 0) {
                    utils.updateTitleAlpha(PersonaHomeActivity.this, scrollY);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchPersonHomeEvent(TLDCLaunchPersonHomeEvent event) {
        // Another profile launch closes this page and clears the next-user list.
        resetRes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRename(RenameEvent event) {
        // Only marks the data stale; the new name appears after the next requestData, for example
        // on resume.
        utils.dataLoaded = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoCallClick(UserInfoCallClick event) {
        // The call starts from whichever activity is on top, which may not be this one.
        utils.startCall(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEventChange(TLCFLikeEvent event) {
        if (this.userInfoVo != null) {
            // Updates the stored like flag and rebinds only the like control, without a reload.
            this.userInfoVo.setZ(event.getLike());
            utils.bindLikeState(PersonaHomeActivity.this, userId, userInfoVo);
        }
    }

    public void startFilter(int type, int filterIndex) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.logInfo("pageHome onPause");
        // With the camera flag set, the pause image is shown, the play image is hidden and
        // ProfilePickerHelper stops its playback; any voice still playing in the helper is stopped
        // too.
        if (voiceTime > 0) {
            if (AppConfig2.cameraOn) {
                ImageView personaVoicePause = this.findViewById(R.id.personaVoicePause);
                ImageView personaVoicePlay = this.findViewById(R.id.personaVoicePlay);
                personaVoicePause.setVisibility(View.VISIBLE);
                personaVoicePlay.setVisibility(View.GONE);
                TextView personaVoiceLength = this.findViewById(R.id.personaVoiceLength);
                ProfilePickerHelper.getInstance().stopVoice(personaVoiceLength, voiceTime, personaVoicePlay);
            }

            if (utils.isVoicePlaying()) {
                utils.stopVoice();
            }
        }
        SoundPoolUtils.getInstance(this, false, true).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.logInfo("pageHome onResume");
        ActivityStack.setMainActivity(this);
        utils.refreshOnResume(this);
        // Consumes the flag set by Opengift_, so the refusal dialog appears once per event.
        if (showDialog) {
            showDialog = false;
            DebugLog.logInfo("禁止弹窗 personHome");
            BaseDialog dialog = new BaseDialog(PersonaHomeActivity.this, R.layout.comnearby_dialg_refuse_view);
            dialog.setOnClick(R.id.btn_surec, v -> {
                dialog.dismiss();
            });
            dialog.show();
        }
        // When the video-click flag is set, this resume skips requestData and clears the flag, so
        // the following resume reloads as usual.
        if (PersonaHomePageData.getInstance().isClickVideo()) {
            PersonaHomePageData.getInstance().setClickVideo(false);
            return;

        }
        requestData();
    }
}

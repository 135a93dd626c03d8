/*
 * Shows one post together with its comment list and a bottom input bar for commenting and liking.
 * onCreate reads the post id, the author id and an optional pre-built post from the Intent, stores
 * them here and in the DynamicDetailPageData singleton, then builds the views. Each onResume
 * registers a callback on the singleton and starts a fetch. Each successful reply rebuilds
 * dynamicRespond, refills the comments and redraws the like state. Sending a comment or a like
 * calls ApiRequests and, on success, reloads through the singleton, so the same callback refreshes
 * the page. recycle wipes both this page's state and the singleton.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCDynamicCommentRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailUserInfo;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCTopicSquareData;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.manager.TLCFMyLinearLayoutManager;
import com.jaltavel.baselibrary.utils.http.CallbackIntStringBoolean;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.adapter.CommentAdapter;
import app.callback.BackEvent;
import event.CloseHomeEvent;
import event.DynamicLikeEvent;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DynamicNavigator;
import app.media.ToastUtils;
import app.push.CommentInputManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import theme.ThemeUtil;
import app.ui.SoftKeyboardManager;
import user.AvatarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

// 动态详情页
public class DynamicDetailActivity extends BasePage {

    /**
     * Prefix for every DebugLog flow message written by this page.
     */
    private final String TAG = "DynamicSelfPage_";

    private String dynamicId; // 动态ID
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerViewComment;
    private CommentAdapter commentAdapter;
    private List<TLDCDynamicDetailCommentInfo> mCommentList;
    /**
     * Author id taken from the Intent; zero means it was missing and makes onCreate finish, and
     * recycle sets it back to zero.
     */
    private long userId;
    /**
     * Starts as the Intent's parcel and is replaced by initDynamicInfo on every detail reply;
     * sendComment, sendLike and updateLikeState do nothing while it is null.
     */
    private TLDCPersonaDynamicRespond dynamicRespond;// 动态信息

    /**
     * Holds at most one post and is refilled in place rather than reassigned, because this same
     * list object is handed to CommentAdapter.
     */
    private final List<TLDCPersonaDynamicRespond> dynamicList = new ArrayList<>(1);
    /**
     * Drives the bottom input bar; onDestroy resets it.
     */
    private final CommentInputManager inputManager = new CommentInputManager();
    private EditText commentEditText;
    /**
     * True when the author id equals the current user's id; it is passed to CommentAdapter only
     * when the adapter is first created.
     */
    private boolean isSelfDynamic = false; // 是否是自己的动态

    /**
     * EventBus handler, run on the main thread, that wipes page and singleton state before closing
     * the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeHomeByNotify(CloseHomeEvent closeHomeEvent) {
        this.recycle();
        this.finish();
    }


    public void initView() {
        initRecycleView();
        initRefreshLayout();
    }

    /**
     * After the default back handling, clears state and drops the like/comment callback so nothing
     * is pushed to the closed page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycle();
        DynamicDetailPageData.getInstance().setLikeCommentBack(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_dynamic_detail_layout2);
        // Runs before anything is stored, so leftovers in the singleton from an earlier detail
        // page are cleared first.
        recycle();
        Intent intent = getIntent();
        // Without an Intent the page cannot know which post to show.
        if (intent == null) {
            finish();
            return;
        }
        dynamicId = intent.getStringExtra("dynamicId");
        userId = intent.getLongExtra("dynamicUserId", 0L);
        dynamicRespond = intent.getParcelableExtra("dynamicUserInfo");
        // The passed-in post seeds the list and the singleton; its getA5 video cover is also
        // carried into every rebuilt object by initDynamicInfo.
        if (dynamicRespond != null) {
            dynamicList.add(dynamicRespond);
            DynamicDetailPageData.getInstance().setDynamicRespond(dynamicRespond);
        }
        DebugLog.logFlow(TAG + "跳转过来的动态详情页用户id:" + userId + "_" + dynamicId);

        // These are stored before validation, so the singleton holds them even when the page then
        // finishes.
        DynamicDetailPageData.getInstance().setUserId(userId);
        DynamicDetailPageData.getInstance().setDynamicId(dynamicId);

        // getLongExtra returns 0 when "dynamicUserId" is absent, so a missing author or an empty
        // post id closes the page.
        if (userId == 0 || TextUtils.isEmpty(dynamicId)) {
            finish();
            return;
        }
        initTitle();
        initView();
        onTouchItem();
        clickDynamicComment();
        // "key_dynamic_show_input" defaults to false, which leaves the input bar collapsed.
        initInputView(intent.getBooleanExtra("key_dynamic_show_input", false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputManager.reset();
    }


    /**
     * Touches on the content area first close a keyboard that is up and consume the touch, so that
     * tap does nothing else; otherwise returning false lets normal handling go on.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onTouchItem() {
        EditText etInput = findViewById(R.id.dynamicCommentInput);
        View touchView = findViewById(R.id.commentDetailContentParentView);
        touchView.setOnTouchListener((v, event) -> {
            //如果输入法在窗口上已经显示，则隐藏并消费事件
            if (SoftKeyboardManager.isKeyboardShowRequested()) {
                SoftKeyboardManager.hideKeyboard(DynamicDetailActivity.this, etInput);
                return true;
            } else {
                return false;
            }
        });
    }

    /**
     * 连续监听动态详情数据
     */
    private void initData() {
        // Runs on every successful load, including the reloads after a comment or like.
        // initDynamicInfo must run before loadComment, because loadComment patches the freshly
        // built dynamicRespond.
        CallBackObj backObj = o -> {
            TLDCDynamicDetailRespond resp = (TLDCDynamicDetailRespond) o;
            initDynamicInfo(resp);
            loadComment(resp, resp.getC(), resp.getD());

            if (dynamicRespond == null) return;
            // Posts the post id, its liked flag N and its H field, which loadComment has just
            // overwritten with the detail's F value as text.
            DynamicLikeEvent dynamicLikeEvent = new DynamicLikeEvent(dynamicRespond.getA(), dynamicRespond.getN(), dynamicRespond.getH());
            EventBus.getDefault().post(dynamicLikeEvent);
        };
        // Set before load, because the singleton drops any reply that arrives while no callback is
        // registered.
        DynamicDetailPageData.getInstance().setCallback(backObj);
        DynamicDetailPageData.getInstance().load(userId, dynamicId);
    }

    /**
     * Finds the comment list and configures it.
     */
    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerViewComment = findViewById(R.id.dynamicDetailCommentRecycle);
        initRecycleView(recyclerViewComment);
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }
        SmartRefreshLayout refreshView = findViewById(R.id.dynamicDetailCommentRefresh);
        // Zero header and footer heights leave the refresh layout with no visible pull indicators.
        refreshView.setHeaderHeight(0);
        refreshView.setFooterHeight(0);
    }

    /**
     * 赋值
     *
     * @param dynamicInfo info
     */
    private void initDynamicInfo(TLDCDynamicDetailRespond dynamicInfo) {
        TLDCDynamicDetailUserInfo userInfo = dynamicInfo.getA(); // 用户信息
        TLDCDynamicDetailDynamicInfo detailDynamicInfo = dynamicInfo.getB(); // 动态信息

        if (userInfo == null || detailDynamicInfo == null) {
            return;
        }

        String dynamicId = detailDynamicInfo.getA(); // 动态id
        int contentType = detailDynamicInfo.getI(); // 内容类型

        String summarys = detailDynamicInfo.getJ(); // 动态文字简述
        List<String> bgImgUrls = detailDynamicInfo.getL(); // 背景图片

        String address = detailDynamicInfo.getB(); // 动态发布的地址
        List<String> videoUrls = detailDynamicInfo.getM(); // 视频资源地址列表

        String releaseTime = detailDynamicInfo.getF(); // 最后一次更新时间
        String provinceName = detailDynamicInfo.getE(); // 动态发布时所属的省份名称

        int commentNum = detailDynamicInfo.getG(); // 评论数量
        String userName = userInfo.getC(); // 昵称
        String userIcon = userInfo.getB(); // 用户头像
        boolean isfavour = detailDynamicInfo.getH(); // 动态是否点赞

        String dynamicCreateTime = detailDynamicInfo.getC(); // 动态的创建时间
        long dynamicUserId = userInfo.getA(); // 动态用户id
        isSelfDynamic = dynamicUserId == AppConfig3.INSTANCE.getMUserId2();

        boolean hasVipAuthority = userInfo.getG(); // 是否有vip权限
        boolean sex = userInfo.getH(); // 性别 true 男
        boolean userAuth = userInfo.getI(); // 是否进行过实名认证

        boolean isCloseToMe = detailDynamicInfo.getR(); // 是否离我最近
        boolean isRecommend = detailDynamicInfo.getQ(); // 是否推荐

        String harelSth = detailDynamicInfo.getD(); // 热聊
        int age = userInfo.getE(); // 年龄
        boolean online = userInfo.getF(); // 是否在线

        String phone = ""; // 手机号
        int commentNumSum = detailDynamicInfo.getO(); // 评论总数
        int forwardNum = detailDynamicInfo.getP(); // 转发数量

        String topic = detailDynamicInfo.getK(); // 推荐话题
        List<TLDCTopicSquareData> tags = detailDynamicInfo.getN(); // 标签

        int coinNum = 0; // 聊币价格
        // Read before the old object is cleared below; with no earlier object the cover is an
        // empty string, and each rebuild copies it forward.
        String videoCoverUrl = dynamicRespond != null ? dynamicRespond.getA5() : "";

        String photoCoverUrl = userInfo.getUserCoverIcon();

        dynamicRespond = null;
        int sex2 = userInfo.getD();
        DebugLog.logFlow(TAG + "动态详情,性别：" + sex2);

        // Positional constructor. The constants 0, "" for phone, false, "", coinNum 0 and sex2
        // twice are fixed by this call and are not read from the reply.
        dynamicRespond = new TLDCPersonaDynamicRespond(dynamicId, contentType, summarys, bgImgUrls, address, 0, videoUrls, releaseTime, provinceName,
                commentNum, userName, userIcon, phone, isfavour, dynamicCreateTime, dynamicUserId, false, hasVipAuthority, sex, userAuth,
                isCloseToMe, isRecommend, harelSth, age, online, "", commentNumSum, forwardNum, topic, tags, coinNum, videoCoverUrl, photoCoverUrl
                , sex2, sex2);
        // Clearing first keeps the shared list at exactly one element.
        if (dynamicList.size() > 0) {
            dynamicList.clear();
        }
        dynamicList.add(dynamicRespond);
        DynamicDetailPageData.getInstance().setDynamicRespond(dynamicRespond);
    }

    private void initRecycleView(@NonNull RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new TLCFMyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off, and the next line then removes the item animator
        // completely.
        if (recyclerView.getItemAnimator() != null) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);// 取消局部刷新闪动
        }
        recyclerView.setItemAnimator(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initInputView(boolean showInput) {
        View inputView = findViewById(R.id.dynamicCommentInputParent);
        commentEditText = inputView.findViewById(R.id.dynamicCommentInput);
        commentEditText.setHint("期待你的热评...");

        if (!showInput) {
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(true);
        }

        // Only dynamicId and showInput vary between calls; the other arguments are fixed.
        inputManager.show(this,
                null,
                null,
                null,
                0,
                1,
                "",
                dynamicId,
                null,
                showInput,
                5);

        // Type 1 sends the typed comment and type 2 toggles the like; any other type is ignored.
        inputManager.setSendCallback((result, type) -> {
            if (type == 1) {
                // 提交评论
                sendComment(commentEditText);
            } else if (type == 2) {
                // 点赞
                DebugLog.logFlow(TAG + "当前正在点赞哟");
                sendLike();
            }
        });
    }

    private void initTitle() {
        // The left button clears the like callback and state before finishing; the right icon
        // opens more options for the author id.
        AppUtil.initBackView(this, "动态详情", R.mipmap.comnearby_lib_persona_home_more_black, false, index -> {
            if (index == BackEvent.TOP_VIEW_BACK) {
                DynamicDetailPageData.getInstance().setLikeCommentBack(null);
                recycle();
                finish();
            } else if (index == BackEvent.TOP_VIEW_RIGHT_ICON) {
                DynamicNavigator.openMoreOptions(this,
                        userId,
                        6,
                        null);
            }
        });
    }

    // 设置评论数据
    private void loadComment(TLDCDynamicDetailRespond dynamicInfo, List<TLDCDynamicDetailCommentInfo> commentList, int totalCount) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        } else {
            mCommentList.clear();
        }

        if (commentList != null && commentList.size() > 0) {
            mCommentList.addAll(commentList);
        }

        if (commentAdapter == null) {
            // Lets the adapter put the input bar back into its collapsed state.
            CallbackInt backInt = index -> initInputView(false);
            commentAdapter = new CommentAdapter(this, recyclerViewComment, mCommentList, dynamicList, totalCount, isSelfDynamic, backInt);
            if (recyclerViewComment != null) {
                recyclerViewComment.setAdapter(commentAdapter);
            }
        }

        List<TLDCPersonaDynamicRespond> dynamicIList = new ArrayList<>(1);
        // Copies three values from the post block: its F value as text into H, the count G into J,
        // and the liked flag H into N. For example, a true flag makes N true, so updateLikeState
        // shows the liked icon and the next sendLike sends type 2.
        if (dynamicRespond != null) {
            TLDCDynamicDetailDynamicInfo dynamicInfo2 = dynamicInfo.getB();
            if (dynamicInfo2 != null) {
                dynamicRespond.setH(dynamicInfo2.getF() + "");
                dynamicRespond.setJ(dynamicInfo2.getG());
                dynamicRespond.setN(dynamicInfo2.getH());

                dynamicIList.add(dynamicRespond);
                dynamicList.clear();
                dynamicList.addAll(dynamicIList);
                DebugLog.logFlow(TAG + "刷新评论数据，点赞数：" + dynamicInfo2.getF());
                DebugLog.logFlow(TAG + "刷新评论数据，评论数：" + dynamicInfo2.getG());
                DebugLog.logFlow(TAG + "刷新评论数据,是否点赞：" + dynamicInfo2.getH());

                // The registered callback gets G, then F, then the liked flag.
                CallbackIntStringBoolean callback = DynamicDetailPageData.getInstance().getLikeCommentBack();
                if (callback != null) {
                    DebugLog.logFlow(TAG + "刷新评论数据,回调刷新：" + dynamicInfo2.getH());
                    callback.onCallback(dynamicInfo2.getG(), dynamicInfo2.getF(), dynamicInfo2.getH());
                }
            }
        }
        DebugLog.logFlow(TAG + "刷新评论数据：" + mCommentList.size());
        // The like icon is redrawn before the adapter refreshes.
        updateLikeState();
        commentAdapter.notifyDataSetChanged();
        commentAdapter.refreshContent();
    }

    /**
     * Detaches and releases the adapter, zeroes the author id and wipes the singleton, including
     * its callback, so replies from pending loads are dropped.
     */
    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (commentAdapter != null) {
            commentAdapter.release();
        }
        userId = 0;
        recyclerView = null;
        refreshLayout = null;
        DynamicDetailPageData.getInstance().recycle();
        DynamicDetailPageData.getInstance().setCallback(null);
    }

    /**
     * Unless the author id is exempt, a same-gender check can block the comment with a toast.
     * Otherwise it posts the current user id, the post id, null and the typed text. On success it
     * reloads the detail, and it cleans up the keyboard only when a keyboard callback is set.
     */
    private void sendComment(EditText editText) {
        if (dynamicRespond == null) {
            return;
        }

        if (!AvatarUtil.isExemptUser(userId)) {
            if (AvatarUtil.isSameGender(dynamicRespond.getLocal1())) {
                AppUtil.showToast("暂不支持对同性别用户操作");
                return;
            }
        }

        String content = AppUtils.getInputText(editText);
        ApiRequests.commitComment2(
                new TLDCDynamicCommentRequest(AppUtils.getMyUserId(), dynamicRespond.getA() // 动态id
                        , null
                        , content),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, String msg, int code, int requestId) {
                        super.onSuccess(o, msg, code, requestId);
                        DebugLog.logFlow("评论提交成功");
                        ToastUtils.showMessageWithIcon("评论成功", ToastUtils.SUCCESS_ICON);
                        // 刷新一下
                        DynamicDetailPageData.getInstance().load(AppUtils.getMyUserId(), dynamicRespond.getA());
                        if (SoftKeyboardManager.getKeyboardCallback() != null) {
                            SoftKeyboardManager.hideKeyboard(DynamicDetailActivity.this, editText);
                            SoftKeyboardManager.setKeyboardCallback(null);
                            editText.setText("");
                            initInputView(false);
                            // Scrolls back to the first row after the comment is sent.
                            recyclerViewComment.scrollToPosition(0);
                        }
                    }
                });
    }

    /**
     * 点赞或者取消
     */
    private void sendLike() {
        // 当前状态
        if (dynamicRespond == null) {
            return;
        }
        boolean isSelfLike = dynamicRespond.getN();
        int likeType = isSelfLike ? 2 : 1; // 操作类型

        ApiRequests.likeDynamic(new TLDCLikeDynamicRequest(AppUtils.getMyUserId(),
                        dynamicRespond.getA() // 动态id
                        , likeType),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object o, String msg, int code, int requestId) {
                        super.onSuccess(o, msg, code, requestId);
                        // 刷新一下
                        DynamicDetailPageData.getInstance().load(AppUtils.getMyUserId(), dynamicRespond.getA());
                    }

                    @Override
                    public void onFail(String errMsg, int code, int requestId) {
                        super.onFail(errMsg, code, requestId);

                    }
                });
    }

    private void updateLikeState() {
        ImageView likeIcon = findViewById(R.id.dynamicCommentInputLikeIcon);
        TextView likeText = findViewById(R.id.dynamicCommentInputLikeText);

        // Does nothing while dynamicRespond is null. The pink theme uses its own highlight color.
        if (dynamicRespond == null) {
            return;
        }
        // Liked shows the like icon with the highlight color; unliked shows the unliked icon with
        // the default color.
        if (dynamicRespond.getN()) {
            DebugLog.logFlow(TAG + "当前正在点赞哟 1");
            likeIcon.setBackgroundResource(R.mipmap.comnearby_like_dynamic_icon);
            if (ThemeUtil.isPinkTheme()) {
                likeText.setTextColor(getColor(R.color.color_FF5DBB));
            } else {
                likeText.setTextColor(getColor(R.color.dynamic_main_color));
            }
        } else {
            DebugLog.logFlow(TAG + "当前正在点赞哟 2");
            likeIcon.setBackgroundResource(R.mipmap.comnearby_lib_unlike_dynamic_icon);
            likeText.setTextColor(getColor(R.color.main_color_default));
        }
    }

    /**
     * Stores a callback in the singleton that opens the input bar expanded; the singleton's
     * recycle clears it.
     */
    private void clickDynamicComment() {
        CallbackInt callbackInt = index -> initInputView(true);
        DynamicDetailPageData.getInstance().setDynamicCommentCallback(callbackInt);
    }


    /**
     * These lifecycle overrides, like onRestart, onStart and onStop below, only delegate to the
     * superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning to the page shows fresh counts and comments.
        initData();

        EditText commentEditText = findViewById(R.id.dynamicCommentInput);
        // If the input kept focus, the keyboard is hidden and the bar is shown again expanded.
        if (commentEditText.hasFocus()) {
            // 收键盘
            SoftKeyboardManager.hideKeyboard(this, commentEditText);
            initInputView(true);
        }
        DebugLog.logFlow(TAG + "当前是否有焦点：" + commentEditText.hasFocus() + "_" + commentEditText.hasFocusable());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

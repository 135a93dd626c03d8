/*
 * Shows a paged list of one user's dynamics, with the user id and nickname taken from the
 * launching Intent. request() fetches the page held in currentPage through DynamicListLoader, and
 * initDynamic merges the result into dataList, which the adapter renders. Pull-to-refresh restarts
 * at page 1, and load-more continues while currentPage <= totalPage. When scrolling stops, the
 * scroll listener measures each visible row's position on screen and starts inline playback for a
 * row inside the visible window, tracked by playPosition, isPlayVideo and two weak references that
 * closeVideo tears down. Like actions from the adapter go through HomePresenter.
 */
package zyxd.ycm.live.ui.activity;

import app.login.VideoPageHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgList;
import com.jaltavel.baselibrary.bean.TLDCImSig;
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCRefreshHello;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.api.DynamicListLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.PersonaDynamicAdapter;

import app.ui.VideoPlayerManager;

import app.callback.UpdateCallback;

import contract.HomeCallback;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.AppUtils;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.HomePresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.XRefreshFooter;

public class DynamicPersonActivity extends BaseActivity implements UpdateCallback, HomeCallback {
    private long userId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * totalPage comes from the server. After any non-empty page, currentPage is the server's page
     * number plus one, so it names the next page to fetch.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    private List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();
    private PersonaDynamicAdapter adapter;
    /**
     * Adapter position of the row chosen for inline playback, or -1 when no row is chosen.
     */
    private int playPosition = -1;
    private HomePresenter homePresenter;
    //是否正在播放视频
    private boolean isPlayVideo;
    /**
     * These are weak references, so they do not keep recycled row views alive. closeVideo stops
     * the player, shows the container again and drops both references.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgContainerRef;

    @Override
    protected int attachLayoutRes() {
        return R.layout.comnearby_persona_dynamic_layout;
    }

    @Override
    public void initView() {
        // initTitle must run before request() because it sets userId, and initRecycleView must run
        // before initRefreshLayout because scrollListener attaches to recyclerView.
        initTitle();
        initRecycleView();
        initRefreshLayout();
        request();
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
    }

    /**
     * Does nothing when no playback is tracked. Otherwise it pauses, stops and hides the tracked
     * video view, makes its background container visible again and nulls both references, so the
     * next playMyVideo starts from a clean state.
     */
    private void closeVideo() {
        if (videoRef != null) {
            final FixedTextureVideoView video = videoRef.get();
            if (video != null) {
                isPlayVideo = false;
                video.pause();
                video.stopPlayback();
                video.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            final FrameLayout videoBg = videoBgContainerRef.get();
            if (videoBg != null) {
                videoBg.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }

    }

    @Override
    public void initData() {

    }

    /**
     * getC is the total page count, getB the page just served and getA its items. Example: page 2
     * of 5 with 10 items sets totalPage 5 and currentPage 2, appends the 10 items and advances
     * currentPage to 3.
     */
    private void initDynamic(TLDCPersonaDynamicRespondList respond) {
        totalPage = respond.getC();
        currentPage = respond.getB();
        final List<TLDCPersonaDynamicRespond> dataTemp = respond.getA();
        // On an empty page currentPage has been overwritten but not advanced, so the next
        // load-more asks for the same page again. An empty page 1 clears the list first, and the
        // placeholder shows only when the list is then empty.
        if (dataTemp.size() == 0) {
            if (currentPage == 1 && dataList.size() > 0) {
                dataList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            if (dataList.size() == 0) {//没有数据
                ImageView nullIcon = findViewById(R.id.nullIcon);
                nullIcon.setImageResource(R.mipmap.comnearby_lib_icon_null_home_empty);
                TextView tv = findViewById(R.id.nullTip);
                tv.setText(getString(R.string.dynamic_other_null));

                findViewById(R.id.nullLl).setVisibility(View.VISIBLE);
                findViewById(R.id.nullBtn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nullLl).setVisibility(View.GONE);
            }
            return;
        }
        findViewById(R.id.nullLl).setVisibility(View.GONE);
        // Page 1 replaces the list, so a refresh does not duplicate earlier rows.
        if (currentPage == 1) {
            dataList.clear();
        }
        currentPage++;
        dataList.addAll(dataTemp);

        // The adapter is created on the first non-empty page and shares dataList itself, so later
        // pages only need addAll plus a notify.
        if (adapter == null) {
            adapter = new PersonaDynamicAdapter(dataList, userId, CacheData.INSTANCE.getMOssPath(), getVideoCallback(), this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecycleView() {
        // The guard keeps repeated calls from replacing the layout manager.
        if (recyclerView != null) return;
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityStack.getMainActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) return;
        final XRefreshFooter footer = new XRefreshFooter(this);
        footer.setNoMore(false);

        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);

        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);

        // Resets paging to page 1 and refetches. The header closes after a fixed 1000 ms whether
        // or not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            request();
            footer.setNoMore(false);
            refreshLayout.finishRefresh(1000);
        });
        // Because currentPage is advanced after each page, finishing page 3 of 3 leaves
        // currentPage at 4, which exceeds totalPage and switches the footer to no-more instead of
        // requesting.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(500);
            DebugLog.logInfo("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            if (currentPage <= totalPage) {
                footer.setNoMore(false);
                request();
            } else {
                //初始化无 更多数据
                footer.setNoMore(true);
                DebugLog.logInfo("首页数据 没有更多了");
            }
        });

        // Needs recyclerView to be set already, which initView guarantees by calling
        // initRecycleView first.
        scrollListener();

        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);
    }

    /**
     * userId falls back to 0 when the extra is missing. The title reads "<nickname>的动态", or the
     * loading text when the nickname is null or empty. The back action finishes the activity.
     */
    private void initTitle() {
        String title = "加载中...";
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0L);
            final String nickName = intent.getStringExtra("nickName");
            if (TextUtils.isEmpty(nickName)) {
                title = "加载中...";
            } else {
                title = nickName + "的动态";
            }
        }
        AppUtil.initBackView(this, title, 0, true, event -> finish());
    }

    @Override
    public void start() {

    }

    @Override
    public void onUpdate(Long dynamicId, String url, int type) {
        // The like request is built from the cached current user id together with the url and type
        // passed in.
        homePresenter.likeDynamic(new TLDCLikeDynamicRequest(CacheData.INSTANCE.getMUserId(), url, type));
    }

    @Override
    public void showError(int code, int type, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void getdynamicPlazaSuccess(TLDCPersonaDynamicRespondList list) {

    }

    public void followSuccess() {

    }

    public void getHelloCfgSuccess(TLDCHelloCfgList list) {

    }

    public void getHelloCfgV2Success(TLDCHelloCfgList list) {

    }

    public void getVideoEffectCfgSuccess(TLDCHelloCfgList list) {

    }


    public void getImSigSuccess(TLDCImSig sig) {

    }

    public void getrefreshHelloSuccess(TLDCRefreshHello hello) {

    }

    public void getrefreshVideoEffectSuccess(TLDCRefreshHello hello) {

    }

    @Override
    public void getbannerListSuccess(TLDCBannerList list, int type) {

    }

    @Override
    public void uploadHeartFail() {

    }

    public void getQuickAccostUserSuccess(TLDCQuickAccostUserResult result) {

    }


    /**
     * Each call returns a new callback that forwards to playVideo. It is handed both to the
     * adapter and to VideoPlayerManager.
     */
    private TLCFMyVideoCallback getVideoCallback() {
        return (videoIv, video, type) -> {
            playVideo(videoIv, video, type);
        };
    }

    /**
     * Fetches currentPage of the target userId on behalf of the cached current user. A failure is
     * only logged and leaves currentPage unchanged, so the next load-more asks for the same page
     * again.
     */
    private void request() {
        DynamicListLoader.getInstance().fetchDynamics(CacheData.INSTANCE.getMUserId(), userId, currentPage, new RequestCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                initDynamic((TLDCPersonaDynamicRespondList) data);
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
                DebugLog.logInfo("动态数据:" + msg);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void playVideo(final FixedTextureVideoView videoView, final String path, int type) {
        AppUtil.trackEvent(ActivityStack.getApplication(), "click_ViewV_InUserMomentsList");
        VideoPageHelper.getInstance().openFromPath(ActivityStack.getMainActivity(), path);
    }


    private void scrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //dx 横向滚动值
            //dy 纵向滚动值
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // 滑动状态发生变动：滑动停止时
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The check runs only when scrolling has come to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    // 获得recyclerView中Item的个数
                    // 若RecyclerView有3个Item，则itemAmount = 2
                    final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    final int min = manager.findFirstVisibleItemPosition();
                    final int max = manager.findLastVisibleItemPosition();
                    final int itemAmount = max - min;

                    // 定义Item序号，初始化为 第1个Item序号-1
                    int itemCount = min - 1;
                    DebugLog.logInfo("视频状态 min:" + min + " max:" + max);
                    boolean isPlayed = false;
                    // The flag is reset for each pass. It becomes true again only through the
                    // playPosition match or playMyVideo below.
                    isPlayVideo = false;
                    // i:0~itemAmount,即获取当前屏幕当中所有Item的变动状态
                    for (int i = 0; i <= itemAmount; i++) {
                        itemCount++;
                        final ViewGroup view = (ViewGroup) manager.getChildAt(i); //获取可视范围内的Item视图
                        if (view == null) {
                            DebugLog.logInfo("视频状态 当前视图等于1 nuLL" + itemCount);
                            continue;
                        }
                        final FixedTextureVideoView videoIv = view.findViewById(R.id.dynamicPersonVideoIv);
                        if (videoIv == null) {
                            DebugLog.logInfo("视频状态 当前视图等于2 nuLL" + itemCount);
                            continue;
                        }
                        //当前显示在范围内的视图
                        final int minTop = -(view.getMeasuredHeight() / 2);
                        final int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        //视图所在位置
                        final int top = location[1] - AppUtil.getTopHeight(DynamicPersonActivity.this);
                        final int maxTop = AppUtils.getScreenHeight(DynamicPersonActivity.this) - (AppUtil.getTopHeight(DynamicPersonActivity.this)) - (view.getMeasuredHeight() / 2);
                        DebugLog.logInfo("视频状态位置：" + top + " 最大位置：" + maxTop + " 高：");
                        //在展示范围内
                        if (top >= minTop && top <= maxTop) {
                            if (adapter.isPlayingAt(itemCount)) {
                                DebugLog.logInfo("视频状态 第一项视频正在播放");
                                return;
                            }
                            if (itemCount == playPosition) {
                                isPlayVideo = true;
                                videoIv.setVisibility(View.VISIBLE);
                                DebugLog.logInfo("视频状态：视频正在播放");
                                adapter.setPlayingPosition(playPosition);
                                return;
                            }
                            // isPlayVideo can only be true here after playMyVideo has started a
                            // video on an earlier row in this same pass, so the loop stops there
                            // with one new video playing.
                            if (isPlayVideo) {
                                DebugLog.logInfo("视频状态：视频已经加载播放");
                                adapter.setPlayingPosition(playPosition);
                                return;
                            } else {
                                // The bounds check keeps a visible row whose position is beyond
                                // dataList from being read.
                                if (dataList != null && itemCount < dataList.size()) {
                                    final TLDCPersonaDynamicRespond dynamic = dataList.get(itemCount);
                                    if (dynamic != null) {
                                        playPosition = itemCount;
                                        DebugLog.logInfo("视频状态：加载播放新视频");
                                        adapter.setPlayingPosition(playPosition);
                                        // The adapter's measured size pair is passed on as the
                                        // player's width and height.
                                        playMyVideo(view, videoIv, dynamic, adapter.getMeasuredSize()[0], adapter.getMeasuredSize()[1]);
                                    }
                                }
                            }
                        } else {
                            // The tracked row has left the window, so tracking is cleared and its
                            // player is torn down. Every out-of-window row is also paused in the
                            // adapter.
                            if (playPosition == itemCount) {
                                playPosition = -1;
                                isPlayVideo = false;
                                closeVideo();
                            }
                            adapter.pauseVideoAt(itemCount);
                        }
                        // isPlayed is set for every visible row that has a video view. The cleanup
                        // below therefore runs only when no visible row has one.
                        isPlayed = true;
                    }
                    if (!isPlayed) {
                        playPosition = -1;
                        isPlayVideo = false;
                        closeVideo();
                    }

                }
            }
        });
    }

    /**
     * Closing first means at most one video is tracked. The references and flag are set before the
     * proxy check, and a null proxy cache returns without starting playback.
     */
    private void playMyVideo(View view, FixedTextureVideoView videoIv, TLDCPersonaDynamicRespond dynamic, int vw, int vh) {
        closeVideo();
        isPlayVideo = true;
        final FrameLayout videoBgContainer = view.findViewById(R.id.dynamicPersonVideoBgContainer);
        if (videoBgContainer != null) {
            videoBgContainerRef = new WeakReference<>(videoBgContainer);
        }
        videoRef = new WeakReference<>(videoIv);
        if (VideoPlayerManager.getInstance().getProxyCache(this) == null) return;
        // Plays the first entry of getD, prefixed by getPicUrl.
        final String video = getPicUrl(dynamic.getD().get(0));
        DebugLog.logInfo("可见的第一个视图:" + video);
        VideoPlayerManager.getInstance().playVideo(this, videoIv, video, this.getVideoCallback(), vw, vh, videoBgContainer);
    }

    /**
     * Prefixes the relative path with the cached OSS path, or with the source domain from DataUtil
     * when the OSS path is null or empty. Example: OSS path "base/" and "a.mp4" give "base/a.mp4".
     */
    private String getPicUrl(String pic) {
        final String ossPath = CacheData.INSTANCE.getMOssPath();
        String path;
        if (TextUtils.isEmpty(ossPath)) {
            final String source = DataUtil.getSourceDomain(ActivityStack.getApplication());
            path = source + pic;
        } else {
            path = ossPath + pic;
        }
        DebugLog.logInfo("加载的图片哈哈哈:" + path);
        return path;
    }
}

/*
 * Connects DynamicSelfPageData to a RecyclerView screen and autoplays one muted, looping video
 * preview in it. loadData installs a callback that copies each delivered list into a local list,
 * creates the adapter on first delivery and toggles the empty-state view. playVideo adds a scroll
 * listener. When scrolling stops, it looks for video items whose cover lies inside a vertical
 * window and caches the last one found in the player fields. It then starts playback through a
 * proxy cache. Any scroll movement calls stopCacheVideo, which restores the cover and clears that
 * cache, so at most one preview plays at a time.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapter.ContentAdapter;

import app.ui.VideoPlayerManager;

import com.danikula.videocache.HttpProxyCacheServer;

import app.media.ActivityStack;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.utils.AppUtil;

// 个人动态详情
public class DynamicSelfPageManager {
    private final String TAG = "DynamicSelfPageManager_";

    /**
     * Local copy given to the adapter. It is refilled on every callback delivery rather than
     * sharing the data object's list.
     */
    private List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();
    private ContentAdapter adapter;

    /**
     * Player handed over by the prepared and size-changed listeners, held so stopCacheVideo can
     * reset it.
     */
    private MediaPlayer mediaPlayer;
    private String videoUrl = "";
    /**
     * Scratch height of the current video cover, recomputed for each item during the idle scan.
     * The value 0 means no usable height.
     */
    private int videoPageH;
    /**
     * The fields playPageIv, playPlayIcon, playVideo and videoUrl form one cached playback target.
     * They are set together by cacheVideoInfo and cleared together by stopCacheVideo, and playback
     * starts only when all four are present.
     */
    private ImageView playPageIv = null;
    private ImageView playPlayIcon = null;
    private FixedTextureVideoView playVideo = null;

    // 核对数据
    private void checkTest() {
        if (playVideo == null) {
            DebugLog.logFlow(TAG + "当前视频滑出状态,playVideo == null");
        }
        if (playPageIv == null) {
            DebugLog.logFlow(TAG + "当前视频滑出状态,playPageIv == null");
        }
        if (playPlayIcon == null) {
            DebugLog.logFlow(TAG + "当前视频滑出状态,playPlayIcon == null");
        }
        if (TextUtils.isEmpty(videoUrl)) {
            DebugLog.logFlow(TAG + "当前视频滑出状态,videoUrl == null");
        }
    }

    /**
     * The empty state follows this manager's dataList, not the data object's list. When the list
     * is empty, the tip text is set and the button in that layout is hidden.
     */
    private void showNullView(Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        View nullLl = mActivity.findViewById(R.id.nullLl);
        if (dataList.size() > 0) {
            nullLl.setVisibility(View.GONE);
        } else {
            nullLl.setVisibility(View.VISIBLE);
            TextView nullTip = mActivity.findViewById(R.id.nullTip);
            mActivity.findViewById(R.id.nullBtn).setVisibility(View.GONE);
            nullTip.setText(AppUtils.getStringRes(R.string.send_dynamic_null));
        }
    }

    /**
     * Plays through HttpProxyCacheServer, so the view streams from a local proxy URL. If no proxy
     * is available, nothing happens and the cover stays shown.
     */
    private void startPlayVideo(final FixedTextureVideoView playVideo, final ImageView playPageIv, final ImageView playPlayIcon, final String videoUrl) {
        HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxyCache(AppContextHolder.appContext.getContext());
        if (proxy == null) {
            return;
        }
        try {
            playVideo.setVideoPath(proxy.getProxyUrl(videoUrl));
            // On a playback error, the cover is shown again and the video is hidden. Returning
            // true marks the error as handled for MediaPlayer.
            playVideo.setOnErrorListener((mp, what, extra) -> {
                playPageIv.setVisibility(View.VISIBLE);
                playVideo.setVisibility(View.GONE);
                playVideo.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        playVideo.setOnPreparedListener(mp -> {
            try {
                this.mediaPlayer = mp;
                mp.setLooping(true);
                // Previews play muted and loop until stopCacheVideo stops them.
                mp.setVolume(0, 0);
                mp.start();
                DebugLog.logFlow(TAG + "可播放的视频封面 播放:" + videoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The video is only made visible once its size is known. The view is sized to the
            // cover's current width and height so the video takes the cover's place instead of
            // using its own aspect ratio.
            mp.setOnVideoSizeChangedListener((mp1, width, height) -> {
                mp1.pause();
                DynamicSelfPageManager.this.mediaPlayer = mp1;
                DebugLog.logFlow(TAG + "可播放的视频封面 播放:" + width + "_" + height +
                        "_image:" + playPageIv.getWidth() + "_" + playPageIv.getHeight());
                playVideo.setFixedSize(playPageIv.getWidth(), playPageIv.getHeight());
                playVideo.invalidate();
                mp1.start();
                playPageIv.setVisibility(View.GONE);
                playPlayIcon.setVisibility(View.GONE);
                playVideo.setVisibility(View.VISIBLE);

                // Visibility is applied again after 500 ms, but only if this view is still the
                // cached target. If stopCacheVideo ran or another item was cached meanwhile, the
                // fields differ and the cover is left alone.
                ActivityStack.mainHandler.postDelayed(() -> {
                    if (DynamicSelfPageManager.this.playVideo != playVideo) {
                        return;
                    }
                    playPageIv.setVisibility(View.GONE);
                    playPlayIcon.setVisibility(View.GONE);
                    playVideo.setVisibility(View.VISIBLE);
                }, 500);
            });
        });
    }

    private void stopCacheVideo(FixedTextureVideoView playVideo, ImageView playPageIv, ImageView playPlayIcon) {
        // If any part of the cached target is missing, the fields are cleared and the views are
        // not touched. Because of this, callers can call this freely, even when nothing is
        // playing.
        if (this.playVideo == null || this.playPageIv == null || this.playPlayIcon == null || TextUtils.isEmpty(this.videoUrl)) {
            this.playVideo = null;
            this.playPageIv = null;
            this.playPlayIcon = null;
            this.videoUrl = "";
            return;
        }

        if (playVideo.isPlaying()) {
            playVideo.pause();
            playVideo.setVideoPath("http://");
            DebugLog.logInfo(TAG + "当前滚动的用户 视频1/2已滑出底部，不播放视频封面_停止");
        }
        playVideo.stopPlayback();

        // If setDataSource throws, the catch skips the null assignment and the player reference is
        // kept until recycleRes clears it.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource("");
                mediaPlayer = null;
                DebugLog.logFlow(TAG + "当前视频滑出状态 回收");
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // The cover and play icon are restored before the fields are cleared, so the list shows
        // the static preview again.
        playPageIv.setVisibility(View.VISIBLE);
        playPlayIcon.setVisibility(View.VISIBLE);
        playVideo.setVisibility(View.GONE);
        this.playVideo = null;
        this.playPageIv = null;
        this.playPlayIcon = null;
        this.videoUrl = "";
    }

    // 缓存视频信息
    public void cacheVideoInfo(FixedTextureVideoView playVideo, ImageView playPageIv, ImageView playPlayIcon, String videoUrl) {
        this.playVideo = playVideo;
        this.playPageIv = playPageIv;
        this.playPlayIcon = playPlayIcon;
        this.videoUrl = videoUrl;
    }

    // 加载数据
    public void loadData(final Activity mActivity, RecyclerView recyclerView, final long userId, DynamicSelfPageData dynamicInfoPageData) {
        // The callback is installed only when none is set. A second loadData call keeps the
        // Activity and RecyclerView captured by the first one until recycleRes clears the
        // callback.
        if (dynamicInfoPageData.getCallback() == null) {
            dynamicInfoPageData.setCallback((searchResult, hasMore) -> {
                dataList.clear();
                if (searchResult != null && searchResult.size() > 0) {
                    dataList.addAll(searchResult);
                }

                // 首次设置
                if (adapter == null) {
                    // The adapter is built once and bound to dataList by reference, so later
                    // deliveries only need notifyDataSetChanged. The data object is handed to it
                    // as its data callback.
                    adapter = new ContentAdapter(mActivity, null, recyclerView, dataList, 3);
                    adapter.setDataCallback(dynamicInfoPageData);
                    if (recyclerView != null) {
                        DebugLog.logFlow("当前动态用户数据大小,initAdapter");
                        recyclerView.setAdapter(adapter);
                    }
                }

                DebugLog.logFlow("当前动态用户数据大小,刷新：" + dataList.size() + "_" + Thread.currentThread().getName());
                adapter.notifyDataSetChanged();
                showNullView(mActivity);
            });
        }

        // 开始请求数据
        dynamicInfoPageData.getRefresh(userId);
    }

    public void publishDynamic(DynamicSelfActivity mActivity) {
        mActivity.findViewById(R.id.dynamicSelfPublishIv).setOnClickListener(v -> {
            AppUtil.trackEvent(mActivity, "click_SendMoments_InMyMomentsList");
            Intent intent = new Intent(mActivity, SendActivity.class);
            // Opens SendActivity for a result with request code 100.
            mActivity.startActivityForResult(intent, 100);
        });
    }

    /**
     * Teardown order: the adapter is released first, then any preview is stopped, then the data
     * object is reset. That last step also drops its callback, so the next loadData installs a new
     * one.
     */
    public void recycleRes(DynamicSelfPageData dynamicInfoPageData) {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        dataList.clear();
        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        videoPageH = 0;
        mediaPlayer = null;
        if (dynamicInfoPageData != null) {
            dynamicInfoPageData.recycleRes();
        }
    }

    public void playVideo(final SmartRefreshLayout smartRefreshLayout, final RecyclerView mRecyclerView) {
        // The listener stays for the RecyclerView's lifetime. smartRefreshLayout is not used here.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // 无滑动
                        if (dataList.size() == 0) {
                            return;
                        }

                        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        if (lm == null) {
                            return;
                        }

                        // Assumes a LinearLayoutManager; any other layout manager would fail this
                        // cast.
                        final LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int childCount = llm.getChildCount();
                        // Only attached, on-screen children are scanned. Each row must tag its
                        // dynamicTabViewParent with its TLDCPersonaDynamicRespond to be
                        // considered.
                        for (int i = 0; i < childCount; i++) {
                            final ViewGroup viewGroup = (ViewGroup) llm.getChildAt(i);
                            if (viewGroup == null) {
                                DebugLog.logFlow(TAG + "当前滚动的用户 viewGroup == null");
                                continue;
                            }
                            final ViewGroup parent = viewGroup.findViewById(R.id.dynamicTabViewParent);
                            if (parent == null) {
                                continue;
                            }
                            final Object obj = parent.getTag();
                            if (obj == null) {
                                continue;
                            }
                            if (!(obj instanceof TLDCPersonaDynamicRespond)) {
                                continue;
                            }

                            final TLDCPersonaDynamicRespond d = (TLDCPersonaDynamicRespond) obj;
                            DebugLog.logFlow(TAG + "当前视频滑出状态,名称：" + d.getL());
                            LinearLayout videoContainer = parent.findViewById(R.id.dynamicTabVideoContainer);
                            final int videoCount = videoContainer.getChildCount();
                            for (int j = 0; j < videoCount; j++) {
                                LinearLayout videoItem = (LinearLayout) videoContainer.getChildAt(j);
                                final ImageView playPageIv = videoItem.findViewById(R.id.dynamicTabVideoPage);
                                // The cover is made visible for every video slot before the type
                                // check, so covers show even for items that are then skipped.
                                playPageIv.setVisibility(View.VISIBLE);
                                final ImageView playPlayIcon = videoItem.findViewById(R.id.dynamicTabVideoPlayIcon);
                                final FixedTextureVideoView playVideo = videoItem.findViewById(R.id.dynamicTabVideoView);
                                final List<String> videoUrls = d.getD();
                                // Only items whose getB() is 3 and whose getD() list is non-empty
                                // are candidates. Only the first URL in getD() is used.
                                if (d.getB() != 3 || videoUrls == null || videoUrls.size() == 0) {
                                    DebugLog.logFlow(TAG + "当前视频滑出状态 非视频动态:_" + d.getB());
                                    continue;
                                }
                                if (videoItem.getVisibility() == View.VISIBLE) {
                                    ImageHelper.loadImageBlurred(playPageIv, AppUtils.toFullUrl(videoUrls.get(0)));
                                    // The height falls back from the cover to the container and
                                    // then to the video view. Rows not yet measured report 0 and
                                    // are skipped.
                                    videoPageH = playPageIv.getMeasuredHeight();
                                    if (videoPageH == 0) {
                                        videoPageH = videoContainer.getMeasuredHeight();
                                        if (videoPageH == 0) {
                                            videoPageH = playVideo.getMeasuredHeight();
                                        }
                                    }

                                    if (videoPageH == 0) {
                                        DebugLog.logFlow(TAG + "当前视频滑出状态 videoPageH == 0");
                                        continue;
                                    }

                                    int[] location = new int[2];
                                    playPageIv.getLocationOnScreen(location);
                                    int y = location[1];

                                    final int statusH = AppUtils.getStatusBarHeight();
                                    final int topH = AppUtils.dpToPx(54.0F);
                                    final int bottomH = AppUtils.dpToPx(54.0F);
                                    final int screenH = AppUtils.getScreenHeight(AppContextHolder.appContext.getApplication());
                                    final int halfVideoPageH = videoPageH / 2;
                                    // The window keeps half the cover height inside the area below
                                    // the status bar and the 54 dp top bar, and above the 54 dp
                                    // bottom bar. For example, videoPageH=600, status 60, 54
                                    // dp=162 and screen 2000 give topLimit -78 and bottomLimit
                                    // 1598.
                                    final int topLimit = -halfVideoPageH + statusH + topH;
                                    final int bottomLimit = screenH + statusH - bottomH - halfVideoPageH;
                                    DebugLog.logFlow(TAG + "当前视频滑出状态，当前坐标：" + y +
                                            "_顶部滑出坐标：" + topLimit +
                                            "_底部滑出坐标：" + bottomLimit +
                                            "_可见状态：" + videoItem.getVisibility());

                                    // 滑动界面可视部分
                                    if (y > topLimit && y < bottomLimit) {
                                        videoUrl = AppUtils.toFullUrl(videoUrls.get(0));

                                        // 当前最后一个视频封面保存，滑出界面的，直接停止播放视频
                                        cacheVideoInfo(playVideo, playPageIv, playPlayIcon, videoUrl);
                                        DebugLog.logFlow(TAG + "当前视频滑出状态,该用户符合播放状态：" + d.getL());
                                    }
                                }
                            }
                        }

                        if (DebugLog.isEnabled()) {
                            checkTest();
                        }

                        // 当前有播放的视频，播放一个即可
                        if (playVideo != null && playPageIv != null && playPlayIcon != null && !TextUtils.isEmpty(videoUrl)) {
                            DebugLog.logFlow(TAG + "当前视频滑出状态,开始播放视频:" + videoUrl);
                            startPlayVideo(playVideo, playPageIv, playPlayIcon, videoUrl);
                        }
                        break;
                    }

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    // 手指拖动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 手指动画
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表又开始滚动时，如果当前有缓存的视频封面，需要停止播放
                stopCacheVideo(playVideo, playPageIv, playPlayIcon);
            }
        });
    }
}

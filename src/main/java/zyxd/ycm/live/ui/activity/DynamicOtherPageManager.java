/*
 * Shows another user's list of posts, builds the action buttons below it, and auto-plays one video
 * preview at a time. loadData installs a callback on the DynamicOtherPageData source. That
 * callback refills dataList, creates the ContentAdapter on first use and refreshes the buttons and
 * count. playVideo registers a scroll listener: when scrolling stops it scans the attached rows
 * and records a video item whose cover sits inside a vertical screen band, then plays it muted and
 * looped. The playVideo, playPageIv, playPlayIcon and videoUrl fields carry that choice from the
 * scan to startPlayVideo, and any scroll movement calls stopCacheVideo, which restores the cover
 * and clears them. recycleRes tears down the adapter, the playback state and the data source.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;
import com.danikula.videocache.HttpProxyCacheServer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapter.ContentAdapter;
import event.DynamicLikeEvent;
import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DrawableUtils;
import app.media.ImageHelper;
import app.push.PersonaActionHelper;
import app.ui.VideoPlayerManager;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SoundPoolUtils;

public class DynamicOtherPageManager {

    private final String TAG = "DynamicOtherPageManager_";
    private ContentAdapter adapter;
    /**
     * This instance is the one handed to ContentAdapter at construction; it is only cleared and
     * refilled, never reassigned, and the click handlers read element 0 at click time.
     */
    private List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();
    /**
     * Last height measured for a video cover during the idle scan, using the fallbacks below; 0
     * means no height was found, and recycleRes resets it to 0.
     */
    private int videoPageH;
    private String videoUrl = "";
    private ImageView playPageIv = null;
    private ImageView playPlayIcon = null;
    private FixedTextureVideoView playVideo = null;
    /**
     * Captured in the prepared and size-changed callbacks so stopCacheVideo can reach the player;
     * set back to null there and in recycleRes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept as a field only so stopCacheVideo can remove it from the main handler before it runs.
     */
    private Runnable showVideoTask = null;


    /**
     * Debug-only diagnostics, run after the idle scan when logging is enabled: it logs each of the
     * four playback fields that is unset, which explains why no preview started, and changes
     * nothing.
     */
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
     * Plays the URL through the HttpProxyCacheServer proxy URL rather than directly; with no proxy
     * it returns before touching any view, so the cover simply stays visible.
     */
    private void startPlayVideo(FixedTextureVideoView videoView, ImageView imageView
            , ImageView playIcon, String url) {


        final HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxyCache(AppContextHolder.INSTANCE.getContext());
        if (proxy == null) {
            return;
        }
        try {

            videoView.setVideoPath(proxy.getProxyUrl(url));
            // On a playback error the cover comes back and the video view is hidden and stopped;
            // returning true reports the error as handled.
            videoView.setOnErrorListener((mp, what, extra) -> {
                imageView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                videoView.stopPlayback();
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stores the player for stopCacheVideo, then loops it with both channels at volume 0, so
        // the preview repeats silently until a scroll stops it.
        videoView.setOnPreparedListener(mediaPlayer -> {
            try {
                this.mediaPlayer = mediaPlayer;
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0.0F, 0.0F);
                mediaPlayer.start();
                DebugLog.logFlow(TAG + "可播放的视频封面 播放:" + url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The visible swap from cover to video happens here, not at prepare time: the surface
            // is fixed to the cover's current width and height so the video fills the same box,
            // and the player is paused around the resize and then restarted.
            mediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> {
                player.pause();
                this.mediaPlayer = player;
                DebugLog.logFlow(TAG + "可播放的视频封面 播放:" + width + "_" + height + "_image:" + imageView.getWidth() + "_" + imageView.getHeight());
                videoView.setFixedSize(imageView.getWidth(), imageView.getHeight());
                videoView.invalidate();
                player.start();
                imageView.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);


                // This delayed task is cancelled by stopCacheVideo when a scroll restores the
                // cover in between.
                showVideoTask = () -> {
                    imageView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                };
                // The same visibility swap is applied again 500 ms later.
                ActivityStack.mainHandler.postDelayed(showVideoTask, 500L);

            });
        });
    }

    /**
     * Both callers pass the cached fields themselves, so the early return below also keeps the
     * later dereferences off null views. The delayed show task is cancelled first so it cannot
     * hide a cover that this method has just restored.
     */
    private void stopCacheVideo(FixedTextureVideoView videoView, ImageView imageView, ImageView playIcon) {
        if (showVideoTask != null) {
            ActivityStack.mainHandler.removeCallbacks(showVideoTask);
            showVideoTask = null;
        }

        // If any of the four cached values is missing, all are cleared and no view is touched.
        if (playVideo == null || playPageIv == null || playPlayIcon == null || TextUtils.isEmpty(videoUrl)) {
            playVideo = null;
            playPageIv = null;
            playPlayIcon = null;
            videoUrl = "";
            return;
        }


        //滑动，释放视频资源
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.setVideoPath("http://");
            DebugLog.logInfo(TAG + "当前滚动的用户 视频1/2已滑出底部，不播放视频封面_停止");

        }
        videoView.stopPlayback();

        // Both exceptions are caught so that restoring the views below still runs; if the call
        // throws, mediaPlayer keeps its reference until recycleRes nulls it.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDataSource("");
                mediaPlayer = null;
                DebugLog.logFlow(TAG + "当前视频滑出状态 回收");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }


        }
        imageView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);

        // With the fields cleared, nothing plays again until a later idle scan finds a qualifying
        // item.
        this.playVideo = null;
        this.playPageIv = null;
        this.playPlayIcon = null;
        this.videoUrl = "";
    }

    //更新招呼次数
    private void updateAccostCount(Activity activity) {
        if (activity == null) {
            return;
        }
        View strikeLl = activity.findViewById(R.id.personaStrikeLl);
        TextView strikeNum = activity.findViewById(R.id.personaStrikeNum);
        if (strikeLl == null || strikeNum == null) {
            return;
        }

        boolean isShow = AppConfig2.lastHeartbeatTime > 0L;

        DrawableUtils.INSTANCE.setVisible(strikeLl, isShow);
        strikeNum.setText("x" + AppConfig2.lastHeartbeatTime);
    }

    //记录当前视频播放缓存状态
    public void cacheVideoInfo(FixedTextureVideoView playVideo, ImageView playPageIv, ImageView playPlayIcon, String videoUrl) {

        this.playVideo = playVideo;
        this.playPageIv = playPageIv;
        this.playPlayIcon = playPlayIcon;
        this.videoUrl = videoUrl;
    }


    //刷新列表
    public void loadData(Activity activity, SmartRefreshLayout sl, RecyclerView rv, long otherUserId, DynamicOtherPageData data) {
        if (data.getCallback() == null) {
            data.setCallback((list, isHasMore) -> {
                // Each delivery replaces the whole list, and a null or empty page leaves it empty.
                dataList.clear();
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);
                }

                // The adapter is built on the first delivery only; if rv is null it exists but is
                // never attached.
                if (adapter == null) {
                    adapter = new ContentAdapter(activity, null, rv, dataList, 4);
                    if (rv != null) {

                        DebugLog.logFlow("当前动态用户数据大小,initAdapter");
                        rv.setAdapter(adapter);
                    }
                }

                DebugLog.logFlow("当前动态用户数据大小,刷新：" + dataList.size() + "_" + Thread.currentThread().getName());
                adapter.notifyDataSetChanged();

                // Runs after every delivery because sendHelloView returns early while the list is
                // empty, so the buttons are bound only once data exists.
                sendHelloView(activity);
                updateAccostCount(activity);


                // A current page of 1 or less closes the pull-to-refresh indicator; when isHasMore
                // is false, load-more is marked finished with no more data.
                if (data.getCurrentPage() <= 1) {
                    sl.finishRefresh();
                }
                if (isHasMore) {
                    sl.finishLoadMore();
                } else {
                    sl.finishLoadMoreWithNoMoreData();
                }
            });
        }
        data.getRefresh(otherUserId, true);
    }


    //回收资源
    public void recycleRes(DynamicOtherPageData data) {
        if (adapter != null) {
            adapter.release();
        }
        adapter = null;
        dataList.clear();

        stopCacheVideo(playVideo, playPageIv, playPlayIcon);
        this.videoPageH = 0;
        this.mediaPlayer = null;


        if (data != null) {
            data.recycleRes();
        }

    }


    //按钮样式
    public void sendHelloView(Activity activity) {
        if (activity == null || dataList.size() == 0) {
            return;
        }

        ImageView dynamicOtherPaiImg = activity.findViewById(R.id.dynamicOtherPaiImg);
        SVGAImageView dynamicOtherDaSvg = activity.findViewById(R.id.dynamicOtherDaSvg);
        TextView dynamicOtherDaTxt = activity.findViewById(R.id.dynamicOtherDaTxt);

        if (AppConfig3.INSTANCE.getMSex2() == 0) {
            dynamicOtherPaiImg.setVisibility(View.VISIBLE);
            dynamicOtherDaSvg.setVisibility(View.GONE);
            dynamicOtherDaTxt.setText(AppUtils.getString(R.string.personal_btn_pai));
            paiClick(activity);
        } else {
            dynamicOtherPaiImg.setVisibility(View.GONE);
            dynamicOtherDaSvg.setVisibility(View.VISIBLE);
            dynamicOtherDaTxt.setText(AppUtils.getString(R.string.personal_btn_dasan));
            daSanClick(activity);
        }

        //私聊
        View chatBtn = activity.findViewById(R.id.dynamicOtherChatBtn);
        // The chat start runs only when AppUtils.isFastClick(1000) returns true and a post exists,
        // passing element 0's getP, getL and getK.
        chatBtn.setOnClickListener(v -> {
            if (AppUtils.isFastClick(1000)) {
                if (!dataList.isEmpty()) {
                    DebugLog.logInfo(TAG + "他人动态跳转聊天页");
                    AppUtil.startChatActivity(dataList.get(0).getP(), dataList.get(0).getL(), dataList.get(0).getK());
                }
            }
        });

    }


    //动态点赞
    public void updateLikeStatus(DynamicLikeEvent evt) {
        try {
            List<TLDCPersonaDynamicRespond> dataList = adapter.getDataList();
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    TLDCPersonaDynamicRespond respond = dataList.get(i);
                    String id = respond.getA();
                    if (!TextUtils.isEmpty(id) && id.equals(evt.getDynamicId())) {
                        boolean isLike = evt.isLike();
                        String count = evt.getLikeCount();

                        respond.setH(count);
                        respond.setN(isLike);
                        // 使用 adapter 通知更新
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds dynamicOtherDaBtn to send an accost for element 0's getP with arguments 1 and 4. The
     * callback clears AppConfig2.hasNewMessage, refreshes the count and posts
     * TLCFUpdatePersonalEve(0, false) on the default EventBus.
     */
    private void daSanClick(Activity activity) {
        if (activity == null) {
            return;
        }

        View dynamicOtherDaBtn = activity.findViewById(R.id.dynamicOtherDaBtn);
        dynamicOtherDaBtn.setOnClickListener(v -> {
            if (dataList.isEmpty()) {
                return;
            }

            //打招呼
            new PersonaActionHelper().sendAccost(activity, dataList.get(0).getP(), 1, 4, state -> {
                AppConfig2.hasNewMessage = false;
                updateAccostCount(activity);
                EventBus.getDefault().post(new TLCFUpdatePersonalEve(0, false));
            });
        });
    }

    /**
     * Binds the same button as daSanClick, whichever ran last wins, with the same accost call; a
     * callback state of 1 also starts a vibration wave before the count is refreshed.
     */
    private void paiClick(Activity activity) {
        if (activity == null) {
            return;
        }

        View dynamicOtherDaBtn = activity.findViewById(R.id.dynamicOtherDaBtn);
        dynamicOtherDaBtn.setOnClickListener(v -> {
            if (dataList.isEmpty()) {
                return;
            }

            //打招呼
            new PersonaActionHelper().sendAccost(activity, dataList.get(0).getP(), 1, 4, state -> {
                AppConfig2.isVip = false;
                if (state == 1) {
                    SoundPoolUtils.getInstance(activity, false, true).startVibratorWave();
                }
                updateAccostCount(activity);
            });
        });
    }


    //播放视频
    public void playVideo(SmartRefreshLayout sl, RecyclerView rv) {
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Only the idle state is handled, so dragging and settling do nothing here.
                    case RecyclerView.SCROLL_STATE_IDLE:

                        if (dataList.size() == 0) {//没有动态的用户
                            return;
                        }

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }

                        // The cast assumes a LinearLayoutManager; getChildCount covers only the
                        // rows currently attached, so off-screen posts are never scanned.
                        final LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
                        int totalCount = linearLayoutManager.getChildCount();

                        for (int i = 0; i < totalCount; i++) {
                            ViewGroup viewGroup = ((ViewGroup) linearLayoutManager.getChildAt(i));
                            if (viewGroup == null) {
                                DebugLog.logFlow(TAG + "当前滚动的用户 viewGroup == null");
                                continue;
                            }

                            ViewGroup dynamicTabViewParent = viewGroup.findViewById(R.id.dynamicTabViewParent);
                            if (dynamicTabViewParent == null) {
                                continue;
                            }

                            // Rows are matched to their post through this tag; rows without a post
                            // tag are skipped.
                            Object targetObj = dynamicTabViewParent.getTag();
                            if (targetObj == null) {
                                continue;
                            }
                            if (!(targetObj instanceof TLDCPersonaDynamicRespond)) {
                                continue;
                            }

                            TLDCPersonaDynamicRespond dynamicChild = (TLDCPersonaDynamicRespond) targetObj;

                            DebugLog.logFlow(TAG + "当前视频滑出状态,名称：" + dynamicChild.getL());

                            LinearLayout dynamicTabVideoContainer = dynamicTabViewParent.findViewById(R.id.dynamicTabVideoContainer);
                            // Every slot is treated as a LinearLayout, and its cover is forced
                            // visible before the type check.
                            for (int j = 0; j < dynamicTabVideoContainer.getChildCount(); j++) {
                                LinearLayout videoItem = ((LinearLayout) dynamicTabVideoContainer.getChildAt(j));
                                ImageView dynamicTabVideoPage = videoItem.findViewById(R.id.dynamicTabVideoPage);
                                dynamicTabVideoPage.setVisibility(View.VISIBLE);
                                ImageView dynamicTabVideoPlayIcon = videoItem.findViewById(R.id.dynamicTabVideoPlayIcon);
                                FixedTextureVideoView dynamicTabVideoView = videoItem.findViewById(R.id.dynamicTabVideoView);


                                List<String> videoList = dynamicChild.getD();
                                // Entries with getB equal to 3 and a non-empty getD list count as
                                // video; the first URL in getD serves as both the blurred cover
                                // and the stream.
                                if (dynamicChild.getB() == 3 && videoList != null && videoList.size() != 0) {

                                    //视频类型
                                    if (videoItem.getVisibility() == View.VISIBLE) {
                                        //设置封面图像
                                        ImageHelper.loadImageBlurred(dynamicTabVideoPage, AppUtils.toFullUrl(videoList.get(0)));
                                        //计算视频图像的高度
                                        videoPageH = dynamicTabVideoPage.getMeasuredHeight();
                                        // The height falls back from cover to container to video
                                        // view; 0 from all three means none has been measured yet,
                                        // and the item is skipped.
                                        if (videoPageH == 0) {
                                            videoPageH = dynamicTabVideoContainer.getMeasuredHeight();
                                            if (videoPageH == 0) {
                                                videoPageH = dynamicTabVideoView.getMeasuredHeight();
                                            }
                                        }

                                        if (videoPageH == 0) {
                                            DebugLog.logFlow(TAG + "当前视频滑出状态 videoPageH == 0");
                                        } else {
                                            int[] aInt = new int[2];
                                            dynamicTabVideoPage.getLocationOnScreen(aInt);
                                            int currentY = aInt[1];
                                            int statusBarH = AppUtils.getStatusBarHeight();
                                            int toolBarH = AppUtils.dp2px(54.0F);
                                            int navigationBarH = AppUtils.dp2px(54.0F);
                                            int screenH = AppUtils.getScreenHeight(AppContextHolder.INSTANCE.getActivity());


                                            // The cover's top may sit up to half its height above
                                            // the toolbar or half below the navigation bar offset.
                                            // Example: status 72, both bars 162, screen 2400,
                                            // height 600 gives startH = -300+72+162 = -66 and endH
                                            // = 2400+72-162-300 = 2010, so y=500 qualifies and
                                            // y=2100 does not.
                                            int startH = -(videoPageH / 2) + statusBarH + toolBarH;
                                            int endH = screenH + statusBarH - navigationBarH - (videoPageH / 2);

                                            DebugLog.logFlow(TAG + "当前视频滑出状态，当前坐标：" + currentY + "_顶部滑出坐标：" + startH + "_底部滑出坐标：" + endH + "_可见状态：" + videoItem.getVisibility());
                                            //可以播放视频封面
                                            boolean isCanPlayVideo = currentY > startH && currentY < endH;
                                            // Each qualifying item overwrites the cached fields,
                                            // so the last one in child order is the one that
                                            // plays.
                                            if (isCanPlayVideo) {

                                                videoUrl = AppUtils.toFullUrl(videoList.get(0));
                                                cacheVideoInfo(dynamicTabVideoView, dynamicTabVideoPage, dynamicTabVideoPlayIcon, videoUrl);

                                                DebugLog.logFlow(TAG + "当前视频滑出状态,该用户符合播放状态：" + dynamicChild.getL());
                                            }
                                        }
                                    }


                                } else {
                                    //非视频类型
                                    DebugLog.logFlow(TAG + "当前视频滑出状态 非视频动态:_" + dynamicChild.getB());
                                }


                            }


                        }

                        if (DebugLog.isEnabled()) {
                            checkTest();
                        }

                        // Plays only when the scan left all four values set; a cleared or partial
                        // state starts nothing.
                        if (null != playVideo && null != playPageIv && null != playPlayIcon && !TextUtils.isEmpty(videoUrl)) {
                            DebugLog.logFlow(TAG + "当前视频滑出状态,开始播放视频:" + videoUrl);
                            startPlayVideo(playVideo, playPageIv, playPlayIcon, videoUrl);
                        }

                        break;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                stopCacheVideo(playVideo, playPageIv, playPlayIcon);


            }
        });

    }
}

/*
 * RecyclerView adapter that shows the user's own dynamics (posts). Each row is a video, a single
 * image, a two- or four-image grid, or a grid of 3 or 5 to 9 images. getItemViewType picks the row
 * type from getB() and the size of getD(), and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder binds the like and read counters and the like toggle, then dispatches to a
 * per-type bind method that first calls bindCommon for text, date, review state and the delete
 * button. Video auto-play shares playingPosition, videoPlaying and two weak view references with
 * stopVideo and isPlaying. Deletion runs through a confirm dialog, deleteDynamic2, FindPresenter
 * and DeleteDynamicCallback, which reports the row position back through updateCallback.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import app.callback.PayCallback;
import app.callback.UpdateCallback;
import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DeviceInfo;
import app.media.ImageHelper;
import app.ui.VideoPlayerManager;

import java.lang.ref.WeakReference;
import java.util.List;

import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.view.MyRoundImageView;

/**
 * 我的动态列表适配器
 */
public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.DynamicViewHolder> implements View.OnClickListener {

    /**
     * Both views are held only through WeakReferences, so get() can return null once a view has
     * been collected; stopVideo checks for this before using either view.
     */
    private WeakReference<FixedTextureVideoView> videoView; // 播放的视频
    private WeakReference<FrameLayout> videoViewContainer; // 播放视频的父容器

    /**
     * -1 means no video row has been recorded. bindVideo schedules the auto-play check only while
     * it is -1, and it skips resetting the row whose position equals it. Auto-play and
     * setPlayingPosition set it, and stopVideo and isPlaying compare against it.
     */
    private int playingPosition = -1; // 正在播放视频的位置

    private final String imageUrlPrefix; // 图片前缀
    private final List<TLDCPersonaDynamicRespond> dynamics; // 数据源
    private final TLCFMyVideoCallback videoCallback; // 播放视频回调接口
    /**
     * Package-visible so that DeleteDynamicCallback can call it after a successful delete. It may
     * be null, and that callback checks for this.
     */
    final PayCallback updateCallback; // 删除动态
    /**
     * Measured size of the video cover, captured when auto-play starts and returned by
     * getPictureSize; both stay 0 until then.
     */
    private int pictureWidth; // 视频截图宽度
    private int pictureHeight;// 视频截图高度
    private final int imageGap; // 图片间距
    /**
     * Screen width minus 102 dp in pixels; for example, with a 1080 px screen and dpToPx(102)
     * returning 306, this is 774. The image grids derive their cell sizes from it.
     */
    private final int availableWidth; // 适配布局宽度
    private final long personId; // 人物ID

    // 视图类型
    private final int viewTypeVideo = 1;
    /**
     * The four row types are 1 to 4; any other dynamic falls back to super.getItemViewType, which
     * is 0 and matches no case in the bind switch.
     */
    private final int viewTypeSingleImage = 2;
    private final int viewTypeTwoImages = 3;
    private final int viewTypeMultiImages = 4;

    /**
     * Image counts that getItemViewType checks against getD().size(); a count of 1 is handled
     * separately, and 0 or more than 9 appears in neither array.
     */
    private final int[] twoImageCounts = {2, 4}; // 两张或四张图
    private final int[] multiImageCounts = {3, 5, 6, 7, 8, 9}; // 多张图片

    /**
     * updateFollow is kept as updateListener and is notified by the like toggle. imageGap (4 dp)
     * is the spacing subtracted once per column gap in the grid width calculations.
     */
    public DynamicListAdapter(List<TLDCPersonaDynamicRespond> dynamics, String imageUrlPrefix, long personId, PayCallback updateCallback, TLCFMyVideoCallback videoCallback, UpdateCallback updateFollow, Context context) {
        this.updateListener = updateFollow;
        this.imageUrlPrefix = imageUrlPrefix;
        this.dynamics = dynamics;
        this.personId = personId;
        this.updateCallback = updateCallback;
        this.videoCallback = videoCallback;
        this.imageGap = AppUtils.dpToPx(4.0f);
        this.availableWidth = AppUtils.getScreenWidth(ActivityStack.getApplication()) - AppUtils.dpToPx(102.0f);
    }

    // 加载图片
    private void loadImage(ImageView imageView, String url) {
        // A network type of 0 loads the image as is; any other value loads it through the blurred
        // loader.
        if (AppUtils.getNetType() == 0) {
            ImageHelper.loadImage(imageView, url);
        } else {
            ImageHelper.loadImageBlurred(imageView, url);
        }
    }

    // 绑定一张图片
    private void bindSingleImage(TLDCPersonaDynamicRespond data, DynamicViewHolder holder, int position) {
        bindCommon(data, holder, position);
        // The single image is sized as a square of the full availableWidth with all four corners
        // rounded, and it is tagged with index 0 so that a tap previews from the first image.
        List<String> images = data.getD();

        if (images.size() > 0) {
            setImageCorners(holder.picOneImage, true, true, true, true);
            bindImageView(holder.picOneImage, availableWidth, data, 0, 1);
            loadImage(holder.picOneImage, buildImageUrl(images.get(0)));
        }

    }




    // 绑定三张或三张以上图片
    private void bindMultiImages(TLDCPersonaDynamicRespond data, DynamicViewHolder holder, int position) {
        bindCommon(data, holder, position);
        List<String> images = data.getD();
        int size = images.size();
        // Holders are recycled, so all nine cells are first hidden and given square corners;
        // otherwise a holder that last showed nine images would keep stale cells visible for a
        // shorter list.
        resetImageView(holder.picThreeImageOne);

        resetImageView(holder.picThreeImageTwo);
        resetImageView(holder.picThreeImageThree);
        resetImageView(holder.picThreeImageFour);
        resetImageView(holder.picThreeImageFive);
        resetImageView(holder.picThreeImageSix);
        resetImageView(holder.picThreeImageSeven);
        resetImageView(holder.picThreeImageEight);
        resetImageView(holder.picThreeImageNine);
        // Three columns share the width minus two gaps and 12 dp. For example, with availableWidth
        // 774, a 12 px gap and 36 px for 12 dp, this gives 774 − 24 − 36 = 714, so each cell is
        // 714 / 3 = 238 px square.
        int picFixWidth = availableWidth - imageGap * 2 - AppUtil.dip2px(ActivityStack.getApplication(), 12.0f);
        DebugLog.logInfo("当前视图宽度2：" + picFixWidth);
        // Cells form rows of three (1–3, 4–6, 7–9). Later blocks overwrite corners set by earlier
        // ones so that only the outer corners of the whole block stay rounded. For example, with
        // size 7 the bottom-left corner given to image four is cleared again because image seven's
        // row sits below it.
        if (size >= 3) {
            // 处理前三张图
            setImageCorners(holder.picThreeImageOne, true, false, false, false);
            setImageCorners(holder.picThreeImageThree, false, true, false, false);
            // With exactly three images there is only one row, so image one takes both left
            // corners and image three takes both right corners.
            if (size == 3) {
                // 只有三张图
                setImageCorners(holder.picThreeImageOne, true, false, true, false);
                setImageCorners(holder.picThreeImageThree, false, true, false, true);
            }
            holder.picThreeContainerOne.setVisibility(View.VISIBLE);
            bindImageView(holder.picThreeImageOne, picFixWidth / 3, data, 0, size);
            bindImageView(holder.picThreeImageTwo, picFixWidth / 3, data, 1, size);
            bindImageView(holder.picThreeImageThree, picFixWidth / 3, data, 2, size);


            loadImage(holder.picThreeImageOne, buildImageUrl(images.get(0)));
            loadImage(holder.picThreeImageTwo, buildImageUrl(images.get(1)));
            loadImage(holder.picThreeImageThree, buildImageUrl(images.get(2)));
        }
        // A size of 4 never reaches this method because getItemViewType routes it to
        // bindFourImages, so the second row always holds at least two images here.
        if (size >= 5) {
            // 第四、五张
            setImageCorners(holder.picThreeImageFour, false, false, true, false);
            if (size == 5) {
                // 每张图都是不同的圆角处理,如果只有5张的情况显示
                setImageCorners(holder.picThreeImageFive, false, false, false, true);
            }
            holder.picThreeContainerTwo.setVisibility(View.VISIBLE);
            bindImageView(holder.picThreeImageFour, picFixWidth / 3, data, 3, size);
            bindImageView(holder.picThreeImageFive, picFixWidth / 3, data, 4, size);

            loadImage(holder.picThreeImageFour, buildImageUrl(images.get(3)));
            loadImage(holder.picThreeImageFive, buildImageUrl(images.get(4)));
        }
        if (size >= 6) {
            // 第六张
            setImageCorners(holder.picThreeImageSix, false, false, false, true);
            bindImageView(holder.picThreeImageSix, picFixWidth / 3, data, 5, size);

            loadImage(holder.picThreeImageSix, buildImageUrl(images.get(5)));
        }
        // A third row is needed from seven images on. Image four loses its bottom-left corner, and
        // image seven takes it as the new lower-left of the block.
        if (size >= 7) {
            // 第七张
            setImageCorners(holder.picThreeImageFour, false, false, false, false);
            setImageCorners(holder.picThreeImageSeven, false, false, true, false);

            if (size == 7) {
                // 如果是7张图
                setImageCorners(holder.picThreeImageSeven, false, false, true, true);
            }
            // 需要显示第三行
            holder.picThreeContainerThree.setVisibility(View.VISIBLE);

            bindImageView(holder.picThreeImageSeven, picFixWidth / 3, data, 6, size);

            loadImage(holder.picThreeImageSeven, buildImageUrl(images.get(6)));
        }
        // Image eight is the bottom-right cell only when the list ends at eight; with nine images,
        // image nine takes that corner instead.
        if (size >= 8) {
            // 第八张
            if (size == 8) {
                setImageCorners(holder.picThreeImageEight, false, false, false, true);
            }
            bindImageView(holder.picThreeImageEight, picFixWidth / 3, data, 7, size);

            loadImage(holder.picThreeImageEight, buildImageUrl(images.get(7)));
        }
        if (size >= 9) {
            // 第九张
            if (size == 9) {
                // With nine images, image six is no longer the last cell of the block, so its
                // bottom-right corner from the size-6 step is cleared and given to image nine.
                setImageCorners(holder.picThreeImageSix, false, false, false, false);
                setImageCorners(holder.picThreeImageNine, false, false, false, true);
            }
            bindImageView(holder.picThreeImageNine, picFixWidth / 3, data, 8, size);

            loadImage(holder.picThreeImageNine, buildImageUrl(images.get(8)));
        }


    }

    // 绑定两张或四张图片
    private void bindFourImages(TLDCPersonaDynamicRespond data, DynamicViewHolder holder, int position) {
        bindCommon(data, holder, position);

        List<String> images = data.getD();
        int size = images.size();
        // Two columns share the width minus one gap and 12 dp. With the numbers above, 774 − 12 −
        // 36 = 726, giving 363 px square cells.
        int picFixWidth = availableWidth  - imageGap - AppUtil.dip2px(ActivityStack.getApplication(), 12.0f);

        resetImageView(holder.picTwoImageOne);
        resetImageView(holder.picTwoImageTwo);
        resetImageView(holder.picTwoImageThree);
        resetImageView(holder.picTwoImageFour);
        // Only sizes 2 and 4 are routed here. With 2 images there is one row, so the left image
        // takes both left corners and the right image takes both right corners. With 4 images
        // (below) each cell takes only its own outer corner of the 2×2 block.
        if (size == 2) {
            // 两张图
            setImageCorners(holder.picTwoImageOne, true, false, true, false);
            setImageCorners(holder.picTwoImageTwo, false, true, false, true);
            bindImageView(holder.picTwoImageOne, picFixWidth / 2, data, 0, size);
            bindImageView(holder.picTwoImageTwo, picFixWidth / 2, data, 1, size);
            holder.picTwoContainerOne.setVisibility(View.VISIBLE);

            loadImage(holder.picTwoImageOne, buildImageUrl(images.get(0)));
            loadImage(holder.picTwoImageTwo, buildImageUrl(images.get(1)));
        }
        if (size == 4) {
            setImageCorners(holder.picTwoImageOne, true, false, false, false);
            setImageCorners(holder.picTwoImageTwo, false, true, false, false);
            setImageCorners(holder.picTwoImageThree,false, false, true, false);
            setImageCorners(holder.picTwoImageFour, false, false, false, true);
            bindImageView(holder.picTwoImageOne, picFixWidth / 2, data, 0, size);
            bindImageView(holder.picTwoImageTwo, picFixWidth / 2, data, 1, size);
            bindImageView(holder.picTwoImageThree, picFixWidth / 2, data, 2, size);
            bindImageView(holder.picTwoImageFour, picFixWidth / 2, data, 3, size);
            holder.picTwoImageOne.setVisibility(View.VISIBLE);
            holder.picTwoImageTwo.setVisibility(View.VISIBLE);
            holder.picTwoImageThree.setVisibility(View.VISIBLE);
            holder.picTwoImageFour.setVisibility(View.VISIBLE);
            holder.picTwoContainerOne.setVisibility(View.VISIBLE);
            holder.picTwoContainerTwo.setVisibility(View.VISIBLE);

            loadImage(holder.picTwoImageOne, buildImageUrl(images.get(0)));
            loadImage(holder.picTwoImageTwo, buildImageUrl(images.get(1)));
            loadImage(holder.picTwoImageThree, buildImageUrl(images.get(2)));
            loadImage(holder.picTwoImageFour, buildImageUrl(images.get(3)));
        }


    }

    // 绑定视频
    private void bindVideo(TLDCPersonaDynamicRespond data, DynamicViewHolder holder, int position) {
        bindCommon(data, holder, position);
        // The cover image URL is built from the first entry of getG(), while both the auto-play
        // listener and onVideoClick build the playback URL from the first entry of getD().
        List<String> videos = data.getG();
        if (videos.size() > 0) {
            // The row currently recorded as playing is left untouched, so rebinding it does not
            // hide its video view or bring the cover back over it.
            if (position != this.playingPosition) {
                holder.videoView.setVisibility(View.GONE);
                holder.videoBgContainer.setVisibility(View.VISIBLE);
                setImageCorners(holder.videoBgImage, true, true, true, true);
                loadImage(holder.videoBgImage, buildImageUrl(videos.get(0)));
                holder.videoBgContainer.setOnClickListener(view -> onVideoClick(data, holder, position, view));

                // The listener removes itself on its first layout pass, so each bind schedules at
                // most one visibility check, and none is scheduled once a playing position has
                // been recorded.
                if (playingPosition == -1) {
                    // 首次布局完成后，封面在屏幕可见范围内则自动播放
                    holder.videoBgImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.videoBgImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // While a video is playing, this returns without starting another one.
                            if (videoPlaying) {
                                return;
                            }

                            final int[] location = new int[2];
                            holder.videoBgImage.getLocationOnScreen(location);
                            List<String> videos = data.getD();
                            final int picWidth = holder.videoBgImage.getMeasuredWidth();
                            final int picHeight = holder.videoBgImage.getMeasuredHeight();

                            pictureWidth = picWidth;
                            pictureHeight = picHeight;
                            // The visible band runs from the screen height minus the main
                            // activity's top height. The cover counts as visible when its top y
                            // lies strictly between −picWidth/2 and s_height − picWidth/2. For
                            // example, with picWidth 600 and s_height 2000, a top anywhere from
                            // −299 to 1699 starts playback.
                            int s_height = AppUtils.getScreenHeight(ActivityStack.getApplication()) - AppUtil.getTopHeight(ActivityStack.getMainActivity());
                            int min_top = -picWidth / 2;
                            int max_top = s_height - picWidth / 2;
                            int v_top = location[1];
                            DebugLog.logInfo("视频状态 加载哈哈：" + location[1] + "_" + location[1] + " min:" + min_top + " max:" + max_top);
                            if (v_top > min_top && v_top < max_top) {
                                // State is recorded before playback starts. videoPlaying stops the
                                // other rows' listeners, playingPosition keeps later binds from
                                // resetting this row, and rememberVideoViews lets stopVideo find
                                // the views again.
                                videoPlaying = true;
                                playingPosition = position;
                                rememberVideoViews(holder.videoView, holder.videoBgContainer);
                                VideoPlayerManager.getInstance().playVideo(ActivityStack.getApplication(), holder.videoView, buildImageUrl(videos.get(0)),
                                        videoCallback, picWidth, picHeight, holder.videoBgContainer);

                            }

                        }
                    });
                }
            }
        }
    }

    // 重置视图
    private void resetImageView(MyRoundImageView imageView){
        // The holder class is shared by all four layouts, and findViewById returns null for ids a
        // layout lacks, so both corner helpers tolerate a null view.
        if (imageView != null){
            imageView.setVisibility(View.GONE);
            imageView.setCorners_top_left(false);
            imageView.setCorners_top_right(false);
            imageView.setCorners_bottom_left(false);
            imageView.setCorners_bottom_right(false);
        }
    }
    // 设置圆角
    private void setImageCorners(MyRoundImageView imageView, boolean leftTopCorner, boolean rightTopCorner,
                                 boolean leftBottomCorner, boolean rightBottomCorner) {
        if (imageView != null) {
            imageView.setCorners_top_left(leftTopCorner);
            imageView.setCorners_top_right(rightTopCorner);
            imageView.setCorners_bottom_left(leftBottomCorner);
            imageView.setCorners_bottom_right(rightBottomCorner);
        }
    }

    // 设置图片宽高
    private void bindImageView(MyRoundImageView roundImageView, int size, TLDCPersonaDynamicRespond data, int index, int length) {
        // The cast requires the image's parent to be a RelativeLayout. The cell is made a square
        // of the given size, and the index tag set here is what onImageClick reads to open the
        // preview at the tapped image.
        roundImageView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roundImageView.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        roundImageView.setLayoutParams(layoutParams);
        roundImageView.setMyViewTag(index);

        roundImageView.setOnClickListener(view -> {
            onImageClick(data, view);
        });

    }

    /**
     * Any earlier references are cleared before the new pair is stored, so at most one video view
     * and one cover container are remembered at a time.
     */
    private void rememberVideoViews(FixedTextureVideoView videoView, FrameLayout videoViewContainer) {
        if (this.videoView != null){ // 移除播放的视频
            this.videoView.clear();
            this.videoView = null;
        }
        this.videoView = new WeakReference<>(videoView);
        if (this.videoViewContainer != null) { // 移除父容器
            this.videoViewContainer.clear();
            this.videoViewContainer = null;
        }
        this.videoViewContainer = new WeakReference<>(videoViewContainer);
    }

    // 获取图片完整URL
    private String buildImageUrl(String imageUrl) {
        String url;
            // The prefix and the path are concatenated with no separator added. When the prefix is
            // null or empty, the source domain from DataUtil is used in its place.
            if (TextUtils.isEmpty(this.imageUrlPrefix)) {
                url = DataUtil.getSourceDomain(ActivityStack.getApplication()) + imageUrl;
            }else {
                url = this.imageUrlPrefix + imageUrl;
            }
        DebugLog.logInfo("加载的图片哈哈哈:" + url);
        return url;
    }

    // 判断是否是昨日
    private boolean isYesterday(String date, int currentYear, int currentMonth, int currentDate) {
        // The date must split on "-" into year, month and day; otherwise the result is false.
        // Within the same year, it is yesterday if the month matches and the day is one less. On
        // day 1, a date in the previous month counts only if its day equals getMonthMaxDay for
        // that month. On day 1 of month 1, the date must be in month 12 of the previous year, on
        // that month's last day.
        String[] dateBody = date.split("-");
        if (dateBody.length == 3) {
            int yearTime = AppUtil.toInt(dateBody[0]); // 年
            int monthTime = AppUtil.toInt(dateBody[1]); // 月
            int dayTime = AppUtil.toInt(dateBody[2]); // 日

            // 1.年份相等，月份相等，日差=1
            if (yearTime == currentYear){
                if (monthTime == currentMonth) {
                    int d = currentDate - 1;
                    return d == dayTime;
                } else if (currentDate == 1) { // 日期为1号的情况
                    int m = currentMonth - 1;
                    if (monthTime == m) {
                        int maxDay = AppUtil.getMonthMaxDay(yearTime, monthTime);
                        return dayTime == maxDay;
                    }
                }
            }
            if (currentDate == 1 && currentMonth == 1) { // 日期为1号的情况,跨年
                int y = currentYear - 1;
                if (y  == yearTime && monthTime == 12) { // 年份变化，是12月
                    int maxDay = AppUtil.getMonthMaxDay(yearTime, monthTime);
                    return dayTime == maxDay;
                }
            }
        }
        return false;
    }

    // 删除动态
    private void onDeleteClick(TLDCPersonaDynamicRespond dynamic, int position, View view) {
        // Nothing happens when there is no main activity. Otherwise the event is tracked and the
        // confirm dialog's result id is passed to deleteDynamic2, which acts only when the id is
        // 1.
        FragmentActivity activity = ActivityStack.getMainActivity();
        if (activity == null) {
            return;
        }
        AppUtil.trackEvent(activity, "click_DeleteMoments_InMyMomentsList");
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.deleteDynamic(activity, id -> deleteDynamic2(dynamic, position, id));
    }

    // 播放视频
    private void onVideoClick(TLDCPersonaDynamicRespond data, DynamicViewHolder holder, int position, View view) {
        // The playback URL comes from getD(), not from getG(), which supplied the cover. Only a
        // null list or a null videoCallback is checked; in either case the method just logs.
        List<String> videoList = data.getD();
        if (videoCallback != null) {
            DebugLog.logInfo("点击播放视频");
            if (videoList != null) {
                this.videoCallback.onCallback(holder.videoView, buildImageUrl(videoList.get(0)), position);
            }else {
                DebugLog.logInfo("videoList!=null");
            }
        }else {
            DebugLog.logInfo("videoCallback==null");
        }

    }

    // 预览图片
    private void onImageClick(TLDCPersonaDynamicRespond data, View view) {

        // The index comes from the tag set by bindImageView, so the preview opens at the tapped
        // image within the same getD() list.
        int position = ((MyRoundImageView) view).getMyViewTag();
        AppUtil.trackEvent(ActivityStack.getApplication(), "click_ViewP_InMyMomentsList");
        previewImages(data.getD(), position);

    }

    // 绑定共同数据
    private void bindCommon(TLDCPersonaDynamicRespond data, DynamicViewHolder holder, int position) {
        // Text that is empty after trimming hides the text view. The date, review-state and delete
        // bindings then run on every row type.
        String info = data.getC().trim();
        if (TextUtils.isEmpty(info)) {
            holder.infoText.setVisibility(View.GONE);
        }else {
            holder.infoText.setVisibility(View.VISIBLE);
            holder.infoText.setText(info); // 朋友圈详情
        }
        bindDate(data, holder); // 绑定日期
        bindCheckState(data, holder); // 绑定审核状态
        bindDeleteListener(data, holder, position); // 绑定删除
    }

    // 绑定删除
    private void bindDeleteListener(TLDCPersonaDynamicRespond data,DynamicViewHolder holder,int position) {
        // The lambda captures the position at bind time; that value travels through the dialog
        // into DeleteDynamicCallback and then to updateCallback.onUpdate.
        holder.deleteButton.setOnClickListener(v -> onDeleteClick(data, position, v));
    }

    // 绑定审核状态
    private void bindCheckState(TLDCPersonaDynamicRespond data, DynamicViewHolder holder) {
        // Every row starts with the like icon shown. State 0 (pending review) shows the pending
        // text and hides the like icon and count. Because this runs inside the type switch after
        // onBindViewHolder has set the count visibility, the hiding for state 0 wins.
        int checkState = data.getF();
        holder.checkStateText.setVisibility(View.GONE);
        holder.likeIcon.setVisibility(View.VISIBLE);
        if (checkState == 0) {
            // 待审核
            holder.checkStateText.setText("审核后发布");
            holder.checkStateText.setVisibility(View.VISIBLE);
            holder.likeIcon.setVisibility(View.GONE);
            holder.likeCountText.setVisibility(View.GONE);
        }

    }

    // 绑定日期
    private void bindDate(TLDCPersonaDynamicRespond data, DynamicViewHolder holder) {
        // All three date views are hidden first because holders are recycled. A date without three
        // "-" parts leaves the row with no date shown.
        holder.todayText.setVisibility(View.GONE);
        holder.currentYearContainer.setVisibility(View.GONE);
        holder.otherYearContainer.setVisibility(View.GONE);
        String date = data.getE();

        String[] dateBody = date.split("-");
        if (dateBody.length != 3) {
            return;
        }
        String currentYearStr = DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "yyyy");
        String currentMonthStr = DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "MM");
        String currentDateStr = DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "dd");

        // 判断是否是当天
        if (!TextUtils.isEmpty(date)) {
            // "Today" requires an exact match with the zero-padded yyyy-MM-dd string. isYesterday,
            // however, compares integers, so an unpadded date can still be shown as yesterday.
            if (date.equals(currentYearStr + "-" + currentMonthStr + "-" + currentDateStr)) {
                holder.todayText.setText("今天");
                holder.todayText.setVisibility(View.VISIBLE);
                return;
            } else if (isYesterday(date, AppUtil.toInt(currentYearStr), AppUtil.toInt(currentMonthStr), AppUtil.toInt(currentDateStr))) {
                holder.todayText.setText("昨天");
                holder.todayText.setVisibility(View.VISIBLE);
                return;
            }
            // contains() matches the current year text anywhere in the date string. A match shows
            // only the month and day; otherwise the year is shown as well.
            if (date.contains(currentYearStr)) {
                // 今年不显示年份
                holder.currentYearDayText.setText(dateBody[2]);
                holder.currentYearMonthText.setText(dateBody[1] + "月");
                holder.currentYearContainer.setVisibility(View.VISIBLE);
            } else {
                // 跨年显示年份
                holder.otherYearDayText.setText(dateBody[2]);
                holder.otherMonthText.setText(dateBody[1] + "月");
                holder.otherYearText.setText(dateBody[0] + "年");
                holder.otherYearContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(DynamicViewHolder holder, int position) {
        int type = getItemViewType(position);
        final TLDCPersonaDynamicRespond data = this.dynamics.get(position);
        DebugLog.logInfo("加载的视图："+position);
        // getN() is the liked flag and picks the icon. getH() (likes) and getI() (reads) are
        // strings: values containing "W" are shown as they are, and other values are parsed and
        // shown only when above 0. Read counts are also hidden for rows pending review.
        if (data.getN()){
            holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan2);
        }else{
            holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan);
        }
        holder.readCountText.setText(data.getI() + "阅读");
        holder.likeCountText.setText(data.getH()+"");
        if (dynamics.get(position).getH().contains("W")){
            holder.likeCountText.setVisibility(View.VISIBLE);
        }else{
            if (Integer.parseInt(data.getH()) > 0){
                holder.likeCountText.setVisibility(View.VISIBLE);
            }else{
                holder.likeCountText.setVisibility(View.GONE);
            }
        }
        if (dynamics.get(position).getI().contains("W")){
            holder.readCountText.setVisibility(View.VISIBLE);
        }else{
            if (Integer.parseInt(data.getI()) > 0){
                if (data.getF() ==0){//审核中的不显示
                    holder.readCountText.setVisibility(View.GONE);
                }else{
                    holder.readCountText.setVisibility(View.VISIBLE);
                }

            }else{
                holder.readCountText.setVisibility(View.GONE);
            }
        }

        // The toggle updates the model in dynamics and the holder's views directly, without
        // notifying the adapter. When unliking, a numeric count drops by one (for example "1"
        // becomes "0", which hides the count) and updateListener receives type 2. When liking, the
        // count rises by one and the listener receives type 1. Counts containing "W" are left
        // unchanged in both directions.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getN()){
                    if(dynamics.get(position).getH().contains("W")){
                        dynamics.get(position).setH(dynamics.get(position).getH()+"");
                        updateListener.onUpdate(data.getP(),data.getA(),2);
                        holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan);
                        dynamics.get(position).setN(false);
                        holder.likeCountText.setVisibility(View.VISIBLE);
                        holder.likeCountText.setText(data.getH()+"");
                    }else{
                        dynamics.get(position).setH(Integer.parseInt(dynamics.get(position).getH())-1+"");
                        updateListener.onUpdate(data.getP(),data.getA(),2);
                        holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan);
                        dynamics.get(position).setN(false);
                        if (Integer.parseInt(dynamics.get(position).getH())> 0){
                            holder.likeCountText.setVisibility(View.VISIBLE);
                        }else{
                            holder.likeCountText.setVisibility(View.GONE);
                        }
                        holder.likeCountText.setText(data.getH()+"");
                    }

                }else {
                    holder.likeCountText.setVisibility(View.VISIBLE);
                    if(dynamics.get(position).getH().contains("W")){
                        dynamics.get(position).setH(dynamics.get(position).getH()+"");
                    }else{
                        dynamics.get(position).setH(Integer.parseInt(dynamics.get(position).getH())+1+"");
                    }

                    updateListener.onUpdate(data.getP(),data.getA(),1);
                    holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan2);
                    dynamics.get(position).setN(true);
                    holder.likeCountText.setText(data.getH()+"");
                    // The like gets a pulse that scales the icon from 1.0 to 1.3 and back on both
                    // axes together over 800 ms.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.likeIcon, "scaleX", 1.0f, 1.3f, 1.0f);
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.likeIcon, "scaleY", 1.0f, 1.3f, 1.0f);
                    animatorSet.play(objectAnimatorX).with(objectAnimatorY);
                    animatorSet.setDuration(800);
                    animatorSet.start();
                }
            }
        });
        // Type 0, which covers lists of 0 or more than 9 images, matches no case, so such rows get
        // only the counters and the like toggle bound above.
        switch (type) {
            case viewTypeVideo:
                bindVideo(data, holder, position); // 绑定视频
                break;
            case viewTypeSingleImage:
                bindSingleImage(data, holder, position); // 绑定一张图片
                break;
            case viewTypeTwoImages:
                bindFourImages(data, holder, position); // 绑定2,4张图片
                break;
            case viewTypeMultiImages:
                bindMultiImages(data, holder, position); // 绑定三张或以上图片
                break;
        }
    }
    /**
     * Receives each like toggle as (getP(), getA(), 1 for like or 2 for unlike).
     */
    private final UpdateCallback updateListener;
    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据 viewType 来创建 item 布局
        switch (viewType) {
            case viewTypeVideo:
                return new DynamicViewHolder(LayoutInflater.from(ActivityStack.getApplication()).inflate(R.layout.comnearby_holder_item_mine_dynamic_video_view, parent, false));
            case viewTypeSingleImage:
                return new DynamicViewHolder(LayoutInflater.from(ActivityStack.getApplication()).inflate(R.layout.comnearby_holder_item_mine_dynamic_picture_one, parent, false));
            case viewTypeTwoImages:
                return new DynamicViewHolder(LayoutInflater.from(ActivityStack.getApplication()).inflate(R.layout.comnearby_holder_item_mine_dynamic_picture_two, parent, false));
            case viewTypeMultiImages:
                return new DynamicViewHolder(LayoutInflater.from(ActivityStack.getApplication()).inflate(R.layout.comnearby_holder_item_mine_dynamic_picture_three, parent, false));
        }
        return new DynamicViewHolder(LayoutInflater.from(ActivityStack.getApplication()).inflate(R.layout.comnearby_holder_item_mine_dynamic_picture_one, parent, false));
    }

    /**
     * Only the recorded playing position is handled. The video is paused, stopped and hidden, the
     * cover container is shown again, and both references are dropped. playingPosition itself is
     * left unchanged, but isPlaying turns false because videoView becomes null.
     */
    public void stopVideo(int position) {
        if (position != this.playingPosition) {
            return;
        }
        if (videoView != null) {
            FixedTextureVideoView videoView = this.videoView.get();
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);
            }
            this.videoView.clear();
            this.videoView = null;
        }
        if (videoViewContainer != null) {
            FrameLayout videoViewContainer = this.videoViewContainer.get();
            if (videoViewContainer != null) {
                videoViewContainer.setVisibility(View.VISIBLE);
            }
            this.videoViewContainer.clear();
            this.videoViewContainer = null;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.dynamics != null ? this.dynamics.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // getB() equal to 3 marks a video row regardless of its images. Otherwise the image count
        // decides: for example, 4 gives the two-image type, 5 gives the multi-image type, and 0 or
        // 10 falls through to the default 0.
        if (this.dynamics != null && position < this.dynamics.size()) {
            TLDCPersonaDynamicRespond dynamic = this.dynamics.get(position);
            int type = dynamic.getB(); // 数据类型，3为视频
            if (type == 3) {
                return this.viewTypeVideo;
            }
            // 获取图片长度
            int length = dynamic.getD().size();
            if (length == 1){
                return this.viewTypeSingleImage; // 一张图
            }
            for (int twoImageCount : this.twoImageCounts) {
                if (twoImageCount == length) {
                    return this.viewTypeTwoImages; // 两张或四张图
                }
            }
            for (int multiImageCount : this.multiImageCounts) {
                if (multiImageCount == length) {
                    return this.viewTypeMultiImages; // 多张图
                }
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Set once by the auto-play listener and checked at its start, so later listeners return
     * without playing.
     */
    private boolean videoPlaying = false;

    /**
     * Returns a new {width, height} array each call, filled from the last auto-play measurement.
     */
    public int[] getPictureSize() {
        int[] sizes = new int[2];
        sizes[0] = this.pictureWidth;
        sizes[1] = this.pictureHeight;
        return sizes;
    }

    /**
     * True only when a video view is still remembered and the position matches, so it is false
     * after stopVideo has cleared the reference.
     */
    public boolean isPlaying(int position) {
        return (this.videoView != null && position == this.playingPosition);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * One holder class serves all four layouts. Every id is looked up, and fields whose ids are
     * absent from the inflated layout stay null, so each bind method touches only the fields of
     * its own row type plus the common ones.
     */
    public static class DynamicViewHolder extends RecyclerView.ViewHolder {

        private final FixedTextureVideoView videoView; // 视频
        private final MyRoundImageView videoBgImage; // 视频背景图片
        private final FrameLayout videoBgContainer; // 视频封面


        private final TextView infoText; // 动态文字描述
        private final TextView checkStateText; //送审状态
        private final ImageView deleteButton; // 删除按钮
        private final TextView todayText; // 今天文本
        private final TextView currentYearMonthText; // 显示月
        private final TextView currentYearDayText; // 显示日期,当前年
        private final TextView otherYearText; // 显示年
        private final TextView otherMonthText; //显示月
        private final TextView otherYearDayText; // 显示日期,别的年
        private final LinearLayout currentYearContainer; // 显示年月日布局
        private final LinearLayout otherYearContainer; // 显示年月日布局(别的年)
        private final TextView likeCountText;
        private final TextView readCountText;
        private final ImageView likeIcon;

        // 显示一张图片
        private final MyRoundImageView picOneImage;
        // 显示2,4张图片
        private final MyRoundImageView picTwoImageOne;
        private final MyRoundImageView picTwoImageTwo;
        private final MyRoundImageView picTwoImageThree;
        private final MyRoundImageView picTwoImageFour;
        private final RelativeLayout picTwoContainerOne;
        private final RelativeLayout picTwoContainerTwo;
        // 显示三张或三张以上
        private final MyRoundImageView picThreeImageOne;
        private final MyRoundImageView picThreeImageTwo;
        private final MyRoundImageView picThreeImageThree;

        private final MyRoundImageView picThreeImageFour;
        private final MyRoundImageView picThreeImageFive;
        private final MyRoundImageView picThreeImageSix;

        private final MyRoundImageView picThreeImageSeven;
        private final MyRoundImageView picThreeImageEight;
        private final MyRoundImageView picThreeImageNine;


        private final RelativeLayout picThreeContainerOne;
        private final RelativeLayout picThreeContainerTwo;
        private final RelativeLayout picThreeContainerThree;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            this.readCountText = itemView.findViewById(R.id.home_dynamic_yuedu);
            this.likeCountText = itemView.findViewById(R.id.home_dynamic_num2);
            this.likeIcon = itemView.findViewById(R.id.home_dynamic_dianzan);
            this.videoBgImage = itemView.findViewById(R.id.dynamicMineVideoBg); // 视频背景
            this.videoBgContainer = itemView.findViewById(R.id.dynamicMineVideoBgContainer); // 视频封面
            this.infoText = itemView.findViewById(R.id.dynamicTextInfo); // 文字
            this.checkStateText = itemView.findViewById(R.id.dynamicMineCheckState); // 审核状态
            this.deleteButton = itemView.findViewById(R.id.dynamicMineDelete); // 删除按钮
            this.todayText = itemView.findViewById(R.id.dynamicToday); // 今天
            this.currentYearMonthText = itemView.findViewById(R.id.dynamicCurrentYearMoth); // 当年的月
            this.currentYearDayText = itemView.findViewById(R.id.dynamicCurrentYearDate);  // 当前年的日

            this.otherYearText = itemView.findViewById(R.id.dynamicOtherYear); // 别的年
            this.otherMonthText = itemView.findViewById(R.id.dynamicOtherMoth); // 别的月份
            this.otherYearDayText = itemView.findViewById(R.id.dynamicOtherYearDate); // 别的日期

            this.currentYearContainer = itemView.findViewById(R.id.dynamicCurrentYearContainer); // 日期容器（当前年）
            this.otherYearContainer = itemView.findViewById(R.id.dynamicOtherYearContainer); // 日期容器（别的年）
            this.videoView = itemView.findViewById(R.id.dynamicMineVideoIv); // 播放视频

            this.picOneImage = itemView.findViewById(R.id.dynamicMinePicOneIv); // 显示一张图片

            this.picTwoImageOne = itemView.findViewById(R.id.dynamicMinePicTwoIvOne); // 显示2,4张图片
            this.picTwoImageTwo = itemView.findViewById(R.id.dynamicMinePicTwoIvTwo);
            this.picTwoImageThree =  itemView.findViewById(R.id.dynamicMinePicTwoIvThree);
            this.picTwoImageFour = itemView.findViewById(R.id.dynamicMinePicTwoIvFour);
            this.picTwoContainerOne = itemView.findViewById(R.id.dynamicMinePicTwoContainerOne);
            this.picTwoContainerTwo = itemView.findViewById(R.id.dynamicMinePicTwoContainerTwo);

            this.picThreeImageOne = itemView.findViewById(R.id.dynamicMinePicThreeIvOne); // 显示三张或三张以上的图片
            this.picThreeImageTwo = itemView.findViewById(R.id.dynamicMinePicThreeIvTwo);
            this.picThreeImageThree = itemView.findViewById(R.id.dynamicMinePicThreeIvThree);

            this.picThreeImageFour = itemView.findViewById(R.id.dynamicMinePicThreeIvFour);
            this.picThreeImageFive = itemView.findViewById(R.id.dynamicMinePicThreeIvFive);
            this.picThreeImageSix = itemView.findViewById(R.id.dynamicMinePicThreeIvSix);

            this.picThreeImageSeven = itemView.findViewById(R.id.dynamicMinePicThreeIvSeven);
            this.picThreeImageEight = itemView.findViewById(R.id.dynamicMinePicThreeIvEight);
            this.picThreeImageNine = itemView.findViewById(R.id.dynamicMinePicThreeIvNine);

            this.picThreeContainerOne = itemView.findViewById(R.id.dynamicMinePicThreeContainerOne);
            this.picThreeContainerTwo = itemView.findViewById(R.id.dynamicMinePicThreeContainerTwo);
            this.picThreeContainerThree = itemView.findViewById(R.id.dynamicMinePicThreeContainerThree);



        }
    }

    /**
     * Setting -1 lets bindVideo schedule the layout listener again, though that listener still
     * returns early while videoPlaying is true.
     */
    public void setPlayingPosition(int position) {
        this.playingPosition = position;
    }

    /**
     * The raw getD() entries are passed on without the prefix that buildImageUrl adds.
     */
    private void previewImages(List<String> images, int currentImage) {
        AppUtils.previewPhotos(images, currentImage); // 预览照片
    }

    // 删除动态
    private void deleteDynamic2(TLDCPersonaDynamicRespond dynamic, int position, int id) {
        if (id != 1) {
            return;
        }
        new FindPresenter().deleteDynamic(new TLDCDynamicDeleteRequest(this.personId, dynamic.getA()), new DeleteDynamicCallback(this, position));
    }

}

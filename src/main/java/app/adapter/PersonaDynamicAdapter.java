/*
 * Binds a list of profile moment entries to RecyclerView rows, using one of four layouts per
 * entry: a video cover, a single image, a two-column grid for 2 or 4 images, or a three-column
 * grid for 3 and 5 to 9 images. getItemViewType picks the layout from getB and the size of getD,
 * and onCreateViewHolder inflates it. onBindViewHolder fills the read and like counters and the
 * chat and like buttons, then dispatches to the bind method for that type. Each bind method first
 * formats the entry's text and date through bindDate. Video rows share adapter state
 * (playingPosition, videoStarted and weak references to the playing view and its container), which
 * bindVideo sets when a cover is laid out on screen and pauseVideoAt clears.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.TLCFMyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

import app.callback.UpdateCallback;
import app.chat.ChatNavigator;
import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DeviceInfo;
import app.media.ImageHelper;
import app.ui.VideoPlayerManager;

import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.view.MyRoundImageView;

public class PersonaDynamicAdapter extends RecyclerView.Adapter<PersonaDynamicAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Size of the last video cover measured in bindVideo's layout callback; getMeasuredSize
     * returns it, and both stay 0 until that callback runs.
     */
    private int measuredWidth;
    private int measuredHeight;
    private final Context context;
    private final String imageBaseUrl;
    private int itemCount = 0;
    /**
     * Held by reference, so the like handler writes its count and liked-state changes straight
     * into the caller's entries, and getItemCount follows whatever the list holds.
     */
    private final List<TLDCPersonaDynamicRespond> respondList;
    private final TLCFMyVideoCallback videoCallback;
    private final UpdateCallback likeUpdater;

    /**
     * Picture counts that use the two-column layout: 2 fill one row and 4 fill a 2x2 grid.
     */
    private final int[] twoPicSizes = new int[]{2, 4};
    /**
     * Picture counts that use the three-column layout; 4 is not here, so four pictures always get
     * the 2x2 layout.
     */
    private final int[] threePicSizes = new int[]{3, 5, 6, 7, 8, 9};
    /**
     * Gap between grid cells in pixels; it is subtracted once from the width for two columns and
     * twice for three.
     */
    private final int itemSpacing;
    private final int picMaxWidth;

    /**
     * One holder class serves all four layouts, so fields for views that the inflated layout lacks
     * come back null from findViewById; each bind method touches only the views of its own layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView readCountText;
        private final ImageView chatIcon;
        private final TextView likeCountText;
        private final ImageView likeIcon;
        private final MyRoundImageView videoCover;
        private final FrameLayout videoContainer;
        private final TextView infoText;
        private final TextView todayText;
        private final TextView currentMonthText;
        private final TextView currentDayText;
        private final TextView otherYearText;
        private final TextView otherMonthText;
        private final TextView otherDayText;
        private final LinearLayout currentYearContainer;
        private final LinearLayout otherYearContainer;
        private final FixedTextureVideoView videoView;
        private final MyRoundImageView picOne;
        private final MyRoundImageView picTwoOne;
        private final MyRoundImageView picTwoTwo;
        private final MyRoundImageView picTwoThree;
        private final MyRoundImageView picTwoFour;
        private final RelativeLayout picTwoContainerOne;
        private final RelativeLayout picTwoContainerTwo;
        private final MyRoundImageView picThreeOne;
        private final MyRoundImageView picThreeTwo;
        private final MyRoundImageView picThreeThree;
        private final MyRoundImageView picThreeFour;
        private final MyRoundImageView picThreeFive;
        private final MyRoundImageView picThreeSix;
        private final MyRoundImageView picThreeSeven;
        private final MyRoundImageView picThreeEight;
        private final MyRoundImageView picThreeNine;
        private final RelativeLayout picThreeContainerOne;
        private final RelativeLayout picThreeContainerTwo;
        private final RelativeLayout picThreeContainerThree;

        public ViewHolder(View itemView) {
            super(itemView);
            this.readCountText = itemView.findViewById(R.id.home_dynamic_yuedu);
            this.chatIcon = itemView.findViewById(R.id.home_dynamic_chat);
            this.likeCountText = itemView.findViewById(R.id.home_dynamic_num2);
            this.likeIcon = itemView.findViewById(R.id.home_dynamic_dianzan);
            this.videoCover = itemView.findViewById(R.id.dynamicPersonVideoBg);
            this.videoContainer = itemView.findViewById(R.id.dynamicPersonVideoBgContainer);
            this.infoText = itemView.findViewById(R.id.dynamicTextInfo);
            this.todayText = itemView.findViewById(R.id.dynamicToday);
            this.currentMonthText = itemView.findViewById(R.id.dynamicCurrentYearMoth);
            this.currentDayText = itemView.findViewById(R.id.dynamicCurrentYearDate);
            this.otherYearText = itemView.findViewById(R.id.dynamicOtherYear);
            this.otherMonthText = itemView.findViewById(R.id.dynamicOtherMoth);
            this.otherDayText = itemView.findViewById(R.id.dynamicOtherYearDate);
            this.currentYearContainer = itemView.findViewById(R.id.dynamicCurrentYearContainer);
            this.otherYearContainer = itemView.findViewById(R.id.dynamicOtherYearContainer);
            this.videoView = itemView.findViewById(R.id.dynamicPersonVideoIv);
            this.picOne = itemView.findViewById(R.id.dynamicPersonPicOneIv);
            this.picTwoOne = itemView.findViewById(R.id.dynamicPersonPicTwoIvOne);
            this.picTwoTwo = itemView.findViewById(R.id.dynamicPersonPicTwoIvTwo);
            this.picTwoThree = itemView.findViewById(R.id.dynamicPersonPicTwoIvThree);
            this.picTwoFour = itemView.findViewById(R.id.dynamicPersonPicTwoIvFour);
            this.picTwoContainerOne = itemView.findViewById(R.id.dynamicPersonPicTwoContainerOne);
            this.picTwoContainerTwo = itemView.findViewById(R.id.dynamicPersonPicTwoContainerTwo);
            this.picThreeOne = itemView.findViewById(R.id.dynamicPersonPicThreeIvOne);
            this.picThreeTwo = itemView.findViewById(R.id.dynamicPersonPicThreeIvTwo);
            this.picThreeThree = itemView.findViewById(R.id.dynamicPersonPicThreeIvThree);
            this.picThreeFour = itemView.findViewById(R.id.dynamicPersonPicThreeIvFour);
            this.picThreeFive = itemView.findViewById(R.id.dynamicPersonPicThreeIvFive);
            this.picThreeSix = itemView.findViewById(R.id.dynamicPersonPicThreeIvSix);
            this.picThreeSeven = itemView.findViewById(R.id.dynamicPersonPicThreeIvSeven);
            this.picThreeEight = itemView.findViewById(R.id.dynamicPersonPicThreeIvEight);
            this.picThreeNine = itemView.findViewById(R.id.dynamicPersonPicThreeIvNine);
            this.picThreeContainerOne = itemView.findViewById(R.id.dynamicPersonPicThreeContainerOne);
            this.picThreeContainerTwo = itemView.findViewById(R.id.dynamicPersonPicThreeContainerTwo);
            this.picThreeContainerThree = itemView.findViewById(R.id.dynamicPersonPicThreeContainerThree);
        }
    }

    /**
     * When imageBaseUrl is null or empty, getImageUrl falls back to the source domain; context is
     * used only for tracking events in the click handlers.
     */
    public PersonaDynamicAdapter(List<TLDCPersonaDynamicRespond> respondList, long dynamicId, String imageBaseUrl,
                                 TLCFMyVideoCallback callback, UpdateCallback updater, Context context) {
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        this.respondList = respondList;
        videoCallback = callback;
        likeUpdater = updater;
        // respondList must be non-null here, because size() is called on it before any null check.
        itemCount = respondList.size();
        itemSpacing = AppUtils.dpToPx(4f);
        // Computed once from the screen width less 102dp; later width changes are not
        // picked up.
        picMaxWidth = AppUtils.getScreenWidth(ActivityStack.getApplication()) - AppUtils.dpToPx(102f);
    }

    /**
     * Hides the image and clears all four rounded corners so a recycled holder keeps no slot or
     * corner from an entry with more pictures; sizePicView makes a slot visible again only when it
     * is used. A null view is ignored.
     */
    private void resetCorners(MyRoundImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            imageView.setCorners_top_left(false);
            imageView.setCorners_top_right(false);
            imageView.setCorners_bottom_left(false);
            imageView.setCorners_bottom_right(false);
        }
    }

    /**
     * Each call overwrites all four corner flags, which is why the grid code can set corners for a
     * minimum count and then refine them for an exact count.
     */
    private void setCorners(MyRoundImageView imageView, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (imageView != null) {
            imageView.setCorners_top_left(topLeft);
            imageView.setCorners_top_right(topRight);
            imageView.setCorners_bottom_left(bottomLeft);
            imageView.setCorners_bottom_right(bottomRight);
        }
    }

    /**
     * Shows the image as a square of side size, stores viewTag as the index into getD, and routes
     * taps to onPicClick. The view must be non-null and sit in a RelativeLayout, otherwise the
     * layout-params cast throws.
     */
    private void sizePicView(MyRoundImageView pic, int size, TLDCPersonaDynamicRespond respond, int viewTag, int totalCount) {
        pic.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pic.getLayoutParams();
        params.height = size;
        params.width = size;
        pic.setLayoutParams(params);
        pic.setMyViewTag(viewTag);
        // The lambda captures this entry, so rebinding a recycled holder replaces the listener
        // with one for the new entry.
        pic.setOnClickListener(v -> onPicClick(respond, v));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Weak references let the views of a discarded list be garbage-collected while still tracking
     * the playing video; a non-null videoRef is what isPlayingAt treats as playing.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> containerRef;

    /**
     * Called only from bindVideo's layout callback when a video starts; the old references are
     * cleared before the new ones replace them.
     */
    private void setPlayingVideo(FixedTextureVideoView videoView, FrameLayout container) {

        if (videoRef != null) {
            videoRef.clear();
            videoRef = null;
        }
        videoRef = new WeakReference<>(videoView);

        if (containerRef != null) {
            containerRef.clear();
            containerRef = null;
        }
        containerRef = new WeakReference<>(container);
    }

    /**
     * Joins base and key with no separator, so the base must already end with any delimiter the
     * key needs; a base of "B/" and key "k.jpg" give "B/k.jpg". TextUtils.isEmpty is true for both
     * null and empty, and either case selects the source domain instead.
     */
    private String getImageUrl(String key) {
        String imageUrl;
        if (TextUtils.isEmpty(imageBaseUrl)) {
            imageUrl = DataUtil.getSourceDomain(ActivityStack.getApplication()) + key;
        } else {
            imageUrl = imageBaseUrl + key;
        }
        DebugLog.logInfo("加载的图片哈哈哈:" + imageUrl);
        return imageUrl;
    }

    /**
     * Parses dateString as year-month-day split on "-" and returns false unless there are exactly
     * three parts. With today at day 10, a day 9 in the same year and month matches; on day 1 of
     * month 3 the last day of month 2, from getMonthMaxDay, matches.
     */
    private boolean isYesterday(String dateString, int year, int month, int day) {

        String[] dateArray = dateString.split("-");
        if (dateArray.length == 3) {
            int dateYear = AppUtil.toInt(dateArray[0]);
            int dateMoth = AppUtil.toInt(dateArray[1]);
            int dateDay = AppUtil.toInt(dateArray[2]);

            // If the years match but the month is neither the same nor the one before day 1, this
            // block falls through to the year-boundary test, which then fails because the years
            // are equal.
            if (dateYear == year) {
                if (dateMoth == month) {
                    return day - 1 == dateDay;
                } else if (day == 1 && dateMoth == month - 1) {
                    int maxDay = AppUtil.getMonthMaxDay(dateYear, dateMoth);

                    return dateDay == maxDay;
                }
            }

            // On day 1 of month 1 the previous day is the last day of month 12 in year minus 1,
            // which the same-year branch cannot reach.
            if (day == 1 && month == 1 && year - 1 == dateYear && dateMoth == 12) {
                int maxDay = AppUtil.getMonthMaxDay(dateYear, dateMoth);
                return maxDay == dateDay;
            }
        }

        return false;
    }

    /**
     * Used for taps on the video container: the callback gets a null first argument, the URL built
     * from the entry's first getD item, and the row position.
     */
    private void notifyPicClick(TLDCPersonaDynamicRespond respond, int position, View view) {
        List<String> imgList = respond.getD();
        if (videoCallback != null) {
            videoCallback.onCallback(null, getImageUrl(imgList.get(0)), position);
        }
    }

    /**
     * The tag set by sizePicView gives the start index; tapping the fifth cell of a full 3x3 grid
     * has tag 4, so the preview opens the whole getD list at its fifth photo.
     */
    private void onPicClick(TLDCPersonaDynamicRespond respond, View v) {
        int clickPos = ((MyRoundImageView) v).getMyViewTag();
        AppUtil.trackEvent(ActivityStack.getApplication(), "click_ViewP_InUserMomentsList");

        List<String> photos = respond.getD();
        previewImages(photos, clickPos);
    }

    private void previewImages(List<String> imageList, int position) {
        AppUtils.previewPhotos(imageList, position);
    }

    /**
     * Shows the trimmed getC text or hides the text view when it is empty, then shows exactly one
     * of: a today label, a yesterday label, a month and day block for this year, or a year, month
     * and day block. getC and getE must be non-null.
     */
    private void bindDate(TLDCPersonaDynamicRespond bean, ViewHolder viewHolder) {

        String contentString = bean.getC().trim();

        if (TextUtils.isEmpty(contentString)) {
            viewHolder.infoText.setVisibility(View.GONE);
        } else {
            viewHolder.infoText.setVisibility(View.VISIBLE);
            viewHolder.infoText.setText(contentString);
        }

        // All three date views are hidden first so a recycled holder never shows a stale date; if
        // getE does not split into three parts the method returns with all of them hidden.
        viewHolder.todayText.setVisibility(View.GONE);
        viewHolder.currentYearContainer.setVisibility(View.GONE);
        viewHolder.otherYearContainer.setVisibility(View.GONE);

        String timeString = bean.getE();
        String[] timeArray = timeString.split("-");
        if (timeArray.length != 3) return;

        //现在时间
        String currentYear = DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "yyyy");
        // The patterns yield zero-padded text (month 5 becomes "05"), so the equality test below
        // matches only when getE is zero-padded the same way. Each part reads the clock
        // separately.
        String currentMoth = DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "MM");
        String currentDay = DeviceInfo.formatDateWithPattern(System.currentTimeMillis(), "dd");

        if (!TextUtils.isEmpty(timeString)) {

            // Today is detected by exact string equality with the current year-month-day.
            if (timeString.equals(currentYear + "-" + currentMoth + "-" + currentDay)) {
                viewHolder.todayText.setText("今天");
                viewHolder.todayText.setVisibility(View.VISIBLE);
            } else if (isYesterday(timeString, AppUtil.toInt(currentYear), AppUtil.toInt(currentMoth), AppUtil.toInt(currentDay))) {
                viewHolder.todayText.setText("昨天");
                viewHolder.todayText.setVisibility(View.VISIBLE);
            } else if (timeString.contains(currentYear)) {
                viewHolder.currentDayText.setText(timeArray[2]);
                viewHolder.currentMonthText.setText(timeArray[1] + "月");
                viewHolder.currentYearContainer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.otherDayText.setText(timeArray[2]);
                viewHolder.otherMonthText.setText(timeArray[1] + "月");
                viewHolder.otherYearText.setText(timeArray[0] + "年");
                viewHolder.otherYearContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A network type of 0 loads the image normally; any other value loads it blurred.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        if (AppUtils.getNetType() == 0) {
            ImageHelper.loadImage(imageView, imageUrl);
        } else {
            ImageHelper.loadImageBlurred(imageView, imageUrl);
        }
    }

    /**
     * Shows the first picture as a square of side picMaxWidth with all corners rounded and tag 0;
     * with an empty getD only the date is bound.
     */
    private void bindOnePic(TLDCPersonaDynamicRespond bean, ViewHolder viewHolder) {

        //显示时间
        bindDate(bean, viewHolder);

        List<String> list = bean.getD();
        int picCount = list.size();
        if (picCount > 0) {

            setCorners(viewHolder.picOne, true, true, true, true);

            sizePicView(viewHolder.picOne, picMaxWidth, bean, 0, 1);
            String imageUrl = getImageUrl(list.get(0));

            loadImage(viewHolder.picOne, imageUrl);

        }
    }

    /**
     * Shows up to nine pictures in rows of three across three row containers. All nine slots are
     * hidden and de-rounded first, and each picCount threshold then shows more slots, so later
     * blocks overwrite corners set by earlier ones. With five pictures, one is top-left, three
     * top-right, four bottom-left and five bottom-right. With nine, four and six are cleared
     * again, leaving one, three, seven and nine rounded.
     */
    private void bindThreePic(TLDCPersonaDynamicRespond bean, ViewHolder viewHolder) {

        //显示时间
        bindDate(bean, viewHolder);

        List<String> list = bean.getD();
        int picCount = list.size();

        resetCorners(viewHolder.picThreeOne);
        resetCorners(viewHolder.picThreeTwo);
        resetCorners(viewHolder.picThreeThree);
        resetCorners(viewHolder.picThreeFour);
        resetCorners(viewHolder.picThreeFive);
        resetCorners(viewHolder.picThreeSix);
        resetCorners(viewHolder.picThreeSeven);
        resetCorners(viewHolder.picThreeEight);
        resetCorners(viewHolder.picThreeNine);
        // Three equal cells share picMaxWidth less two gaps and 12dp; if picMaxWidth is 774, the
        // gap 12 and 12dp is 36, threeColumnWidth is 714 and each cell is 238px. Integer division
        // drops any remainder.
        int threeColumnWidth = picMaxWidth - itemSpacing * 2 - AppUtil.dip2px(ActivityStack.getApplication(), 12f);

        DebugLog.logInfo("当前视图宽度1：" + threeColumnWidth);

        // The first row needs at least three pictures; with exactly three it is the only row, so
        // each end cell also gets its bottom corner.
        if (picCount >= 3) {
            //处理圆角角
            setCorners(viewHolder.picThreeOne, true, false, false, false);
            setCorners(viewHolder.picThreeThree, false, true, false, false);
            if (picCount == 3) {
                setCorners(viewHolder.picThreeOne, true, false, true, false);
                setCorners(viewHolder.picThreeThree, false, true, false, true);
            }

            viewHolder.picThreeContainerOne.setVisibility(View.VISIBLE);
            // Tags 0 to 8 equal each picture's index in getD, so a tap previews the matching
            // photo.
            sizePicView(viewHolder.picThreeOne, threeColumnWidth / 3, bean, 0, picCount);
            sizePicView(viewHolder.picThreeTwo, threeColumnWidth / 3, bean, 1, picCount);
            sizePicView(viewHolder.picThreeThree, threeColumnWidth / 3, bean, 2, picCount);


            // Each block reads only indexes below its picCount threshold, so these get calls stay
            // in range.
            String threeOneImageUrl = getImageUrl(list.get(0));
            String threeTwoImageUrl = getImageUrl(list.get(1));
            String threeThreeImageUrl = getImageUrl(list.get(2));
            loadImage(viewHolder.picThreeOne, threeOneImageUrl);
            loadImage(viewHolder.picThreeTwo, threeTwoImageUrl);
            loadImage(viewHolder.picThreeThree, threeThreeImageUrl);

        }

        // The second row starts at five because four pictures never reach this layout; with
        // exactly five, the fifth cell closes the grid with a bottom-right corner.
        if (picCount >= 5) {
            setCorners(viewHolder.picThreeFour, false, false, true, false);
            if (picCount == 5) {
                setCorners(viewHolder.picThreeFive, false, false, false, true);
            }

            viewHolder.picThreeContainerTwo.setVisibility(View.VISIBLE);
            sizePicView(viewHolder.picThreeFour, threeColumnWidth / 3, bean, 3, picCount);
            sizePicView(viewHolder.picThreeFive, threeColumnWidth / 3, bean, 4, picCount);
            String threeFourUrl = getImageUrl(list.get(3));
            String threeFiveImageUrl = getImageUrl(list.get(4));
            loadImage(viewHolder.picThreeFour, threeFourUrl);
            loadImage(viewHolder.picThreeFive, threeFiveImageUrl);
        }

        // The sixth cell completes the second row with a bottom-right corner, which only the
        // nine-picture block clears again.
        if (picCount >= 6) {
            //处理圆角角
            setCorners(viewHolder.picThreeSix, false, false, false, true);
            sizePicView(viewHolder.picThreeSix, threeColumnWidth / 3, bean, 5, picCount);
            String threeSixUrl = getImageUrl(list.get(5));
            loadImage(viewHolder.picThreeSix, threeSixUrl);
        }

        // A third row starts, so the fourth cell loses its bottom-left corner to the seventh; with
        // exactly seven, that lone cell takes both bottom corners.
        if (picCount >= 7) {
            //处理圆角角
            setCorners(viewHolder.picThreeFour, false, false, false, false);
            setCorners(viewHolder.picThreeSeven, false, false, true, false);
            if (picCount == 7) {
                setCorners(viewHolder.picThreeSeven, false, false, true, true);
            }
            viewHolder.picThreeContainerThree.setVisibility(View.VISIBLE);
            sizePicView(viewHolder.picThreeSeven, threeColumnWidth / 3, bean, 6, picCount);
            String threeSevenUrl = getImageUrl(list.get(6));
            loadImage(viewHolder.picThreeSeven, threeSevenUrl);
        }

        // The eighth cell gets the bottom-right corner only when it is the last picture.
        if (picCount >= 8) {
            //处理圆角角
            if (picCount == 8) {
                setCorners(viewHolder.picThreeEight, false, false, false, true);
            }
            sizePicView(viewHolder.picThreeEight, threeColumnWidth / 3, bean, 7, picCount);
            String threeEightUrl = getImageUrl(list.get(7));
            loadImage(viewHolder.picThreeEight, threeEightUrl);
        }

        // With nine pictures the sixth cell is no longer at an edge of the grid, so its corner
        // moves to the ninth.
        if (picCount >= 9) {

            if (picCount == 9) {
                //处理圆角角
                setCorners(viewHolder.picThreeSix, false, false, false, false);

                setCorners(viewHolder.picThreeNine, false, false, false, true);
            }

            sizePicView(viewHolder.picThreeNine, threeColumnWidth / 3, bean, 8, picCount);
            String threeNineUrl = getImageUrl(list.get(8));
            loadImage(viewHolder.picThreeNine, threeNineUrl);
        }
    }

    /**
     * Handles exactly two pictures (one row in the first container) or four (a 2x2 grid over both
     * containers); for any other count the four slots are only reset and stay hidden.
     */
    private void bindTwoPic(TLDCPersonaDynamicRespond bean, ViewHolder viewHolder) {

        //显示时间
        bindDate(bean, viewHolder);
        List<String> list = bean.getD();
        int picCount = list.size();

        // Two cells share picMaxWidth less one gap and 12dp; with the same numbers twoColumnWidth
        // is 726 and each cell is 363px.
        int twoColumnWidth = picMaxWidth - itemSpacing - AppUtil.dip2px(ActivityStack.getApplication(), 12f);

        resetCorners(viewHolder.picTwoOne);
        resetCorners(viewHolder.picTwoTwo);
        resetCorners(viewHolder.picTwoThree);
        resetCorners(viewHolder.picTwoFour);

        // Two pictures fill one row, so the left cell rounds both left corners and the right cell
        // both right corners.
        if (picCount == 2) {
            //处理圆角角
            setCorners(viewHolder.picTwoOne, true, false, true, false);
            setCorners(viewHolder.picTwoTwo, false, true, false, true);

            sizePicView(viewHolder.picTwoOne, twoColumnWidth / 2, bean, 0, picCount);
            sizePicView(viewHolder.picTwoTwo, twoColumnWidth / 2, bean, 1, picCount);

            viewHolder.picTwoContainerOne.setVisibility(View.VISIBLE);

            String firstImageUrl = getImageUrl(list.get(0));
            String secondImageUrl = getImageUrl(list.get(1));
            loadImage(viewHolder.picTwoOne, firstImageUrl);
            loadImage(viewHolder.picTwoTwo, secondImageUrl);
        }

        // Four pictures form two rows; each cell rounds only the one corner that lies on the
        // outside of the grid.
        if (picCount == 4) {
            //处理圆角角
            setCorners(viewHolder.picTwoOne, true, false, false, false);
            setCorners(viewHolder.picTwoTwo, false, true, false, false);

            setCorners(viewHolder.picTwoThree, false, false, true, false);
            setCorners(viewHolder.picTwoFour, false, false, false, true);

            sizePicView(viewHolder.picTwoOne, twoColumnWidth / 2, bean, 0, picCount);
            sizePicView(viewHolder.picTwoTwo, twoColumnWidth / 2, bean, 1, picCount);
            sizePicView(viewHolder.picTwoThree, twoColumnWidth / 2, bean, 2, picCount);
            sizePicView(viewHolder.picTwoFour, twoColumnWidth / 2, bean, 3, picCount);

            //强制设置显示组件
            viewHolder.picTwoOne.setVisibility(View.VISIBLE);
            viewHolder.picTwoTwo.setVisibility(View.VISIBLE);
            viewHolder.picTwoThree.setVisibility(View.VISIBLE);
            viewHolder.picTwoFour.setVisibility(View.VISIBLE);
            viewHolder.picTwoContainerOne.setVisibility(View.VISIBLE);
            viewHolder.picTwoContainerTwo.setVisibility(View.VISIBLE);

            String firstImageUrl = getImageUrl(list.get(0));
            String secondImageUrl = getImageUrl(list.get(1));
            String threeImageUrl = getImageUrl(list.get(2));
            String fourImageUrl = getImageUrl(list.get(3));
            loadImage(viewHolder.picTwoOne, firstImageUrl);
            loadImage(viewHolder.picTwoTwo, secondImageUrl);
            loadImage(viewHolder.picTwoThree, threeImageUrl);
            loadImage(viewHolder.picTwoFour, fourImageUrl);
        }

    }

    /**
     * Adapter position of the row whose video plays, or -1. bindVideo skips the row at this
     * position so a rebind does not reset a playing video, and it registers autoplay only while
     * this is -1. Only bindVideo and setPlayingPosition assign it.
     */
    private int playingPosition = -1;
    /**
     * Set to true when a video starts and never reset in this class, so the layout callback starts
     * at most one video over the adapter's life.
     */
    private boolean videoStarted = false;

    /**
     * Hides the video view and shows the cover from the first getG item; a tap on the container
     * goes to notifyPicClick. While no row is playing, a one-shot layout listener waits for the
     * cover to be measured and starts playback if the cover sits within the visible window.
     */
    private void bindVideo(TLDCPersonaDynamicRespond bean, ViewHolder viewHolder, int position) {

        //显示时间
        bindDate(bean, viewHolder);

        List<String> videoList = bean.getG();
        int videoCount = videoList.size();
        if (videoCount > 0 && (position != playingPosition)) {
            viewHolder.videoView.setVisibility(View.GONE);

            viewHolder.videoContainer.setVisibility(View.VISIBLE);
            setCorners(viewHolder.videoCover, true, true, true, true);
            String imageUrl = getImageUrl(videoList.get(0));
            loadImage(viewHolder.videoCover, imageUrl);

            viewHolder.videoContainer.setOnClickListener(v -> notifyPicClick(bean, position, v));

            if (playingPosition == -1) {

                // The listener removes itself on its first call either way, so each bind checks
                // the cover's position once.
                viewHolder.videoCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // After one video has started, later layout passes remove this listener
                        // and return early.
                        if (videoStarted) {
                            viewHolder.videoCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                        viewHolder.videoCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // getLocationOnScreen writes x then y; only the y value in top[1] is used.
                        int[] top = {0, 0};
                        viewHolder.videoCover.getLocationOnScreen(top);

                        List<String> list = bean.getD();
                        int width = viewHolder.videoCover.getMeasuredWidth();
                        int height = viewHolder.videoCover.getMeasuredHeight();

                        measuredWidth = width;
                        measuredHeight = height;

                        // Playback starts when the cover's top lies strictly between minus half
                        // its width and the visible height less half its width. With width 600 and
                        // visibleHeight 2000 the range is -300 to 1700, so a top of 100 plays and
                        // 1800 does not.
                        int visibleHeight = AppUtils.getScreenHeight(ActivityStack.getApplication()) - AppUtil.getTopHeight(ActivityStack.getMainActivity());
                        int minTop = 0 - width / 2;
                        int maxTop = visibleHeight - width / 2;
                        int currentTop = top[1];

                        DebugLog.logInfo("视频状态 加载哈哈：" + currentTop + "_" + top[1] + " min:" + minTop + " max:" + maxTop + " position:" + position);
                        // The row and its views are recorded before playVideo so that isPlayingAt
                        // and pauseVideoAt can find them; the URL comes from the first getD item,
                        // and the measured cover size is passed along.
                        if ((currentTop > minTop) && (currentTop < maxTop)) {
                            videoStarted = true;
                            playingPosition = position;
                            setPlayingVideo(viewHolder.videoView, viewHolder.videoContainer);

                            //开始播放视频
                            VideoPlayerManager.getInstance().
                                    playVideo(
                                            ActivityStack.getApplication(),

                                            viewHolder.videoView,
                                            getImageUrl(list.get(0)),
                                            videoCallback,

                                            width,
                                            height,
                                            viewHolder.videoContainer
                                    );

                        }

                    }
                });
            }
        }

    }

    /**
     * getH (likes) and getI (reads) are strings: a value containing "W" is shown as is, and any
     * other value is parsed as an integer and hidden when it is 0 or less. Text that has no "W"
     * and is not a number makes parseInt throw.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int route = getItemViewType(position);
        itemCount = respondList.size();
        TLDCPersonaDynamicRespond bean = respondList.get(position);

        // getN is the liked state and picks the filled or empty like icon.
        if (bean.getN()) {
            holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan2);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan);
        }

        holder.readCountText.setText(bean.getI() + "阅读");

        holder.likeCountText.setText("" + bean.getH());
        if (respondList.get(position).getH().contains("W")) {
            holder.likeCountText.setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(bean.getH()) > 0) {
                holder.likeCountText.setVisibility(View.VISIBLE);
            } else {
                holder.likeCountText.setVisibility(View.GONE);
            }
        }

        if (respondList.get(position).getI().contains("W")) {
            holder.readCountText.setVisibility(View.VISIBLE);
        } else {
            if (Integer.parseInt(bean.getI()) > 0) {
                holder.readCountText.setVisibility(View.VISIBLE);
            } else {
                holder.readCountText.setVisibility(View.GONE);
            }
        }

        // Opens the private chat for the entry through ChatNavigator, using getP and getK, after
        // logging a tracking event.
        holder.chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.trackEvent(context, "click_PrivateChatBT_InHisMomentsList");
                ChatInfo info = new ChatInfo();
                info.setId(String.valueOf(bean.getP()));
                info.setChatName(bean.getL());
                info.setType(1);
                ChatNavigator.INSTANCE.openChat(bean.getP(), bean.getK());
            }
        });

        // Toggles the like: getN flips, a numeric count moves by one and a "W" count stays as it
        // is, and likeUpdater receives 1 for a like and 2 for an unlike. Unliking at "1" leaves
        // "0" and hides the count. bean is the same object as respondList.get(position) at bind
        // time, so reading bean.getH after setH shows the new count.
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.trackEvent(context, "click_Thumbs-upBT_InHisMomentsList");
                if (bean.getN()) {
                    if (respondList.get(position).getH().contains("W")) {

                        respondList.get(position).setH("" + respondList.get(position).getH());
                        likeUpdater.onUpdate(bean.getP(), bean.getA(), 2);
                        holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan);
                        respondList.get(position).setN(false);

                        holder.likeCountText.setVisibility(View.VISIBLE);
                        holder.likeCountText.setText("" + bean.getH());
                    } else {
                        respondList.get(position).setH("" + (Integer.parseInt(respondList.get(position).getH()) - 1));
                        likeUpdater.onUpdate(bean.getP(), bean.getA(), 2);
                        holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan);
                        respondList.get(position).setN(false);
                        if (Integer.parseInt(respondList.get(position).getH()) > 0) {
                            holder.likeCountText.setVisibility(View.VISIBLE);
                        } else {
                            holder.likeCountText.setVisibility(View.GONE);
                        }
                        holder.likeCountText.setText("" + bean.getH());
                    }
                } else {
                    holder.likeCountText.setVisibility(View.VISIBLE);
                    if (respondList.get(position).getH().contains("W")) {
                        respondList.get(position).setH(respondList.get(position).getH());
                    } else {
                        respondList.get(position).setH("" + (Integer.parseInt(respondList.get(position).getH()) + 1));
                    }
                    likeUpdater.onUpdate(bean.getP(), bean.getA(), 1);
                    holder.likeIcon.setImageResource(R.mipmap.comnearby_app_home_dynamic_dianzan2);
                    respondList.get(position).setN(true);
                    holder.likeCountText.setText("" + bean.getH());

                    // On a like only, the icon scales from 1 to 1.3 and back on both axes together
                    // over 800 ms.
                    AnimatorSet aniSet = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.likeIcon, "scaleX", 1.0f, 1.3f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.likeIcon, "scaleY", 1.0f, 1.3f, 1f);
                    aniSet.play(scaleX).with(scaleY);
                    aniSet.setDuration(800);
                    aniSet.start();

                }
            }
        });

        // getItemViewType returns only 0 to 3, so every row reaches one of these bind methods.
        switch (route) {
            case 0:
                bindVideo(bean, holder, position);
                break;
            case 1:
                bindOnePic(bean, holder);
                break;
            case 2:
                bindTwoPic(bean, holder);
                break;
            case 3:
                bindThreePic(bean, holder);
                break;
        }
    }

    /**
     * These are compile-time constants, which the case labels in onCreateViewHolder need; they
     * must keep matching the switch in onBindViewHolder.
     */
    private final int typeVideo = 0;
    private final int typePicOne = 1;
    private final int typePicTwo = 2;
    private final int typePicThree = 3;

    /**
     * Inflates with the application context; a view type outside 0 to 3 falls back to the
     * single-picture layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case typeVideo:
                return new ViewHolder(LayoutInflater.from(ActivityStack.getApplication())
                        .inflate(R.layout.comnearby_holder_item_persona_dynamic_video_view, parent, false));
            case typePicOne:
                return new ViewHolder(LayoutInflater.from(ActivityStack.getApplication())
                        .inflate(R.layout.comnearby_holder_item_persona_dynamic_picture_one, parent, false));
            case typePicTwo:
                return new ViewHolder(LayoutInflater.from(ActivityStack.getApplication())
                        .inflate(R.layout.comnearby_holder_item_persona_dynamic_picture_two, parent, false));
            case typePicThree:
                return new ViewHolder(LayoutInflater.from(ActivityStack.getApplication())
                        .inflate(R.layout.comnearby_holder_item_persona_dynamic_picture_three, parent, false));

        }

        return new ViewHolder(LayoutInflater.from(ActivityStack.getApplication())
                .inflate(R.layout.comnearby_holder_item_persona_dynamic_picture_one, parent, false));
    }

    /**
     * Acts only for the playing row: it stops the video, hides it, shows the cover container again
     * and drops both references. playingPosition is left unchanged, but isPlayingAt returns false
     * afterwards because videoRef is null.
     */
    public void pauseVideoAt(int position) {

        if (position != playingPosition) return;

        if (videoRef != null) {
            FixedTextureVideoView videoView = videoRef.get();
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }

        if (containerRef != null) {
            FrameLayout frameLayout = containerRef.get();
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            containerRef.clear();
            containerRef = null;
        }

    }

    /**
     * Returns a new array each call, holding {0, 0} until a video cover has been measured.
     */
    public int[] getMeasuredSize() {
        return new int[]{measuredWidth, measuredHeight};
    }

    /**
     * True only when a video reference is held and position is the playing row.
     */
    public boolean isPlayingAt(int position) {

        if ((videoRef != null) && (position == playingPosition)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for a null list; otherwise it reads the list's live size.
     */
    @Override
    public int getItemCount() {

        if (respondList != null) {
            return respondList.size();
        } else {
            return 0;
        }

    }

    /**
     * getB equal to 3 selects the video layout whatever the picture count; otherwise 1 picture
     * selects the one-picture layout, 2 or 4 the two-column layout, and 3 or 5 to 9 the
     * three-column layout.
     */
    @Override
    public int getItemViewType(int position) {

        if ((respondList != null) && (position < respondList.size())) {
            TLDCPersonaDynamicRespond info = respondList.get(position);
            if (info.getB() == 3) {
                return typeVideo;
            } else {
                int picCount = info.getD().size();
                if (picCount == 1) {
                    return typePicOne;
                }

                for (int value : twoPicSizes) {
                    if (value == picCount) {
                        return typePicTwo;
                    }
                }

                for (int value : threePicSizes) {
                    if (value == picCount) {
                        return typePicThree;
                    }
                }
            }
        }

        // The default view type is 0, the same value as typeVideo, so a non-video entry with 0 or
        // more than nine pictures gets the video layout and bindVideo.
        return super.getItemViewType(position);
    }

    /**
     * Lets the host set or clear the playing row; bindVideo registers its autoplay listener again
     * only while this is -1.
     */
    public void setPlayingPosition(int mCurrentPosition) {
        playingPosition = mCurrentPosition;
    }
}

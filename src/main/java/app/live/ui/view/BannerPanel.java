/*
 * The panel keeps its own copy of the banners in `banners`. Both the adapter and the `autoPlay`
 * runnable read that copy. `setBannerList` refills it and restarts the timer. The attach and
 * detach hooks start and stop the same runnable, and `restartAutoPlay` removes any pending post
 * before queuing a new one, so at most one advance is waiting at a time.
 */
package app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ImageHelper;

/**
 * A picture banner: pages through the banners' pictures and moves on by itself every
 * three seconds while it is attached and has more than one picture.
 */
public class BannerPanel extends FrameLayout {
    private static final long AUTO_PLAY_MS = 3000;

    private final ViewPager2 pager;
    private final List<TLDCBannerBean> banners = new ArrayList<>();
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (banners.size() > 1) {
                // The modulo wraps the last page back to the first. With three banners, page 2
                // moves to (2+1)%3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % banners.size(), true);
                // The runnable re-posts itself only while more than one banner remains, so
                // shrinking the list to one or none stops the cycle.
                postDelayed(this, AUTO_PLAY_MS);
            }
        }
    };

    public BannerPanel(Context context) {
        this(context, null);
    }

    public BannerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(new PictureAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pictures. type is the banner location code of the caller (2 = task page top)
     * and only goes to the log.
     */
    public void setBannerList(List<TLDCBannerBean> list, int type) {
        DebugLog.logFlow("BannerPanel type=" + type + " size=" + (list == null ? 0 : list.size()));
        // The list is cleared before copying, so a null list leaves the banner empty rather than
        // keeping the old pictures.
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            // The whole data set changes, so the pager is told to rebind every page.
            adapter.notifyDataSetChanged();
        }
        restartAutoPlay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending advances are dropped before detaching so no page change runs on a view that is
        // off the window.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void restartAutoPlay() {
        // Removing first keeps repeated calls, such as a new list arriving while attached, from
        // queuing two runnables and advancing twice as fast.
        removeCallbacks(autoPlay);
        // Before the view is attached this does nothing, and `onAttachedToWindow` starts the timer
        // later.
        if (banners.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_MS);
        }
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageHelper.loadImage((ImageView) holder.itemView, AppUtils.toFullUrl(banners.get(position).getImg()));
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }
    }
}

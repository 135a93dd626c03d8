/*
 * Binds moment posts into rows whose whole layout is built in code by Holder rather than inflated.
 * For each item, onBindViewHolder chooses between the video frame and the three-picture strip. It
 * also wires a tap that opens the detail page and, on the own-moments page, a long press that asks
 * for confirmation and then calls FindPresenter.deleteDynamic. A successful delete is passed to
 * the DynamicSelfPageData source given to setDataCallback. After release, taps open nothing and
 * long presses offer nothing.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import java.util.List;

import app.api.ApiCallback;
import app.media.AppUtils;
import app.media.ImageHelper;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DynamicSelfPageData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * Rows of a moments (dynamic) list. Each row's dynamicTabViewParent is tagged with its item, and
 * a video item (type 3) has the dynamicTabVideoContainer with one entry holding the cover
 * (dynamicTabVideoPage), the play icon (dynamicTabVideoPlayIcon) and the video view
 * (dynamicTabVideoView) that the page's scroll handler plays. Other items show up to three
 * pictures. A tap opens the post (but on its own detail page, type 5). On the user's own page
 * (page type 3) a long press offers to delete the item on the server.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.Holder> {
    /**
     * Value of getB() that marks a video post.
     */
    private static final int TYPE_VIDEO = 3;
    /**
     * Page type on which a long press offers deletion.
     */
    private static final int PAGE_SELF = 3;
    /**
     * Page type whose rows get no tap listener.
     */
    private static final int PAGE_DETAIL = 5;
    /**
     * Count of ImageViews Holder creates and onBindViewHolder walks; media entries past this count
     * are not shown.
     */
    private static final int MAX_PICTURES = 3;

    /**
     * Nulled by release; every use reads it and checks for null first.
     */
    private Activity activity;
    private View anchorView;
    private RecyclerView recyclerView;
    /**
     * The adapter itself never adds to or removes from this list.
     */
    private final List<TLDCPersonaDynamicRespond> items;
    private final int pageType;
    /**
     * Null until setDataCallback. While it is null, long presses offer no deletion and a finished
     * delete is not reported.
     */
    private DynamicSelfPageData dataCallback;

    /**
     * @param anchorView the view the list sits under, or null
     * @param items      shown as is; the owner changes it and calls notifyDataSetChanged
     * @param pageType   3 own moments, 4 another user's, 5 a comment page
     */
    public ContentAdapter(Activity activity, View anchorView, RecyclerView recyclerView,
                          List<TLDCPersonaDynamicRespond> items, int pageType) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.recyclerView = recyclerView;
        this.items = items;
        this.pageType = pageType;
    }

    /** The data source deletions go to. */
    public void setDataCallback(DynamicSelfPageData dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * The rows are to be drawn again from their items (the detail page after a reload); every
     * bind draws a row from its item, so notifying is enough.
     */
    public void setNeedRefresh(boolean needRefresh) {
    }

    /** Drops the activity, views and data source; the adapter is not used afterwards. */
    public List<TLDCPersonaDynamicRespond> getDataList() {
        // Returns the live list, not a copy.
        return items;
    }

    /**
     * After this, a delete dialog that is already open still deletes on the server, but onSuccess
     * has no data source to report to.
     */
    public void release() {
        dataCallback = null;
        activity = null;
        anchorView = null;
        recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same code-built layout, so viewType is ignored.
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TLDCPersonaDynamicRespond item = items.get(position);
        // The tag lets code that finds the row by its id read the item back.
        holder.parent.setTag(item);
        holder.name.setText(item.getK());
        holder.text.setText(item.getC());
        // An empty like count shows as 0 and the comment count is shown as is, e.g. "12" and 3
        // give "赞 12 · 评论 3".
        holder.stats.setText("赞 " + (TextUtils.isEmpty(item.getH()) ? "0" : item.getH()) + " · 评论 " + item.getJ());
        List<String> media = item.getD();
        // A type-3 post with null or empty media falls back to the picture strip, which then hides
        // all three slots.
        boolean isVideo = item.getB() == TYPE_VIDEO && media != null && !media.isEmpty();
        holder.videoItem.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        holder.pictures.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        if (isVideo) {
            // Shown on every bind so that a recycled row never starts with the cover hidden.
            holder.videoCover.setVisibility(View.VISIBLE);
            // Only the first media entry is used, as the cover picture.
            ImageHelper.loadImage(holder.videoCover, AppUtils.toFullUrl(media.get(0)));
        } else {
            // All three slots are set on every bind, so a recycled row keeps no picture from its
            // earlier item. E.g. media [a, "", c] shows slots 0 and 2 and hides slot 1.
            for (int i = 0; i < MAX_PICTURES; i++) {
                ImageView picture = (ImageView) holder.pictures.getChildAt(i);
                if (media != null && i < media.size() && !TextUtils.isEmpty(media.get(i))) {
                    picture.setVisibility(View.VISIBLE);
                    ImageHelper.loadImage(picture, AppUtils.toFullUrl(media.get(i)));
                } else {
                    picture.setVisibility(View.GONE);
                }
            }
        }
        if (pageType != PAGE_DETAIL) {
            // The lambda captures this item, so the listener is replaced on every bind.
            holder.itemView.setOnClickListener(v -> {
                // Checked at tap time because release may have run since binding.
                if (activity != null) MFGT.INSTANCE.gotoDynamicDetailAt(activity, item.getA(), item.getP());
            });
        }
        if (pageType == PAGE_SELF) {
            // The listener returns confirmDelete's result: true consumes the press once the dialog
            // is shown, false leaves the press unhandled.
            holder.itemView.setOnLongClickListener(v -> confirmDelete(item));
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    private boolean confirmDelete(TLDCPersonaDynamicRespond item) {
        Activity act = activity;
        // Refuses when the screen is gone or finishing, when there is no data source to update, or
        // when the post has no id.
        if (act == null || act.isFinishing() || dataCallback == null || TextUtils.isEmpty(item.getA())) {
            return false;
        }
        // The request starts only from the positive button; cancelling does nothing.
        new AlertDialog.Builder(act)
                .setMessage("确定删除这条动态吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, which) -> deleteOnServer(item.getA()))
                .show();
        return true;
    }

    /** Deletes the post on the server, then from the list. */
    private void deleteOnServer(String dynamicId) {
        // A new presenter is made for each delete, sent with the signed-in user's id and the
        // post's id.
        new FindPresenter().deleteDynamic(new TLDCDynamicDeleteRequest(AppUtils.getUserId(), dynamicId), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                super.onSuccess(data, msg, code, index);
                // Checked in the callback because release may have cleared it while the request
                // was in flight.
                if (dataCallback != null) {
                    dataCallback.delete(dynamicId);
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                // A failure only shows the message, and the row stays in the list.
                AppUtil.showToast(msg);
            }
        });
    }

    /**
     * The ids set on some of these views let other code reach the parent, the video container, the
     * cover, the play icon and the video view with findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout parent;
        final TextView name;
        final TextView text;
        final TextView stats;
        final LinearLayout pictures;
        final LinearLayout videoItem;
        final ImageView videoCover;

        Holder(Context context) {
            // itemView is an outer LinearLayout whose only child is parent, the padded column.
            super(new LinearLayout(context));
            int pad = dp(context, 12);
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            parent = new LinearLayout(context);
            parent.setId(R.id.dynamicTabViewParent);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setPadding(pad, pad, pad, pad);
            root.addView(parent, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            parent.addView(name);

            text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            parent.addView(text);

            int pictureSize = dp(context, 100);
            pictures = new LinearLayout(context);
            pictures.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < MAX_PICTURES; i++) {
                ImageView picture = new ImageView(context);
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each picture is a 100 dp square, with half of the 12 dp padding as its top and
                // right margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(pictureSize, pictureSize);
                lp.setMargins(0, pad / 2, pad / 2, 0);
                pictures.addView(picture, lp);
            }
            parent.addView(pictures);

            stats = new TextView(context);
            stats.setTextColor(Color.GRAY);
            parent.addView(stats);

            // Added last, so the video sits below the stats line. onBindViewHolder shows or hides
            // videoItem inside it.
            LinearLayout videoContainer = new LinearLayout(context);
            videoContainer.setId(R.id.dynamicTabVideoContainer);
            videoContainer.setOrientation(LinearLayout.VERTICAL);
            parent.addView(videoContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            videoItem = new LinearLayout(context);
            videoItem.setOrientation(LinearLayout.VERTICAL);
            FrameLayout frame = new FrameLayout(context);
            int videoHeight = dp(context, 240);
            FixedTextureVideoView video = new FixedTextureVideoView(context);
            video.setId(R.id.dynamicTabVideoView);
            frame.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight));
            videoCover = new ImageView(context);
            videoCover.setId(R.id.dynamicTabVideoPage);
            videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is added after the video view, so it lies above it and covers it until
            // made invisible. The play icon is added last and sits above both.
            frame.addView(videoCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight));
            ImageView playIcon = new ImageView(context);
            playIcon.setId(R.id.dynamicTabVideoPlayIcon);
            playIcon.setImageResource(android.R.drawable.ic_media_play);
            frame.addView(playIcon, new FrameLayout.LayoutParams(dp(context, 48), dp(context, 48), Gravity.CENTER));
            videoItem.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight));
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLp.topMargin = pad / 2;
            videoContainer.addView(videoItem, itemLp);
        }

        private static int dp(Context context, float value) {
            // Rounds to the nearest pixel, e.g. 12 dp at density 2.625 gives 31.5 + 0.5 = 32.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}

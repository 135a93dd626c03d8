/*
 * Binds love-story entry pages for a youth Banner carousel. Each page shows a large picture, two
 * small icons, text, a title, progress and a page label. Every picture is taken from
 * BannerInitData's love-story cache when present and otherwise loaded by ImageHelper. When an item
 * has no image, its video cover is used and the play icon is shown. One click listener is created
 * on the first bind and shared by all pages.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.youth.banner.adapter.BannerAdapter;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoDetail;

import java.util.List;

import app.media.ActivityStack;
import app.media.AnchorSide;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.data.BannerInitData;

public class LoveStoryEnterAdapter extends BannerAdapter<TLDCLoveStoryEnterInfoDetail, LoveStoryEnterAdapter.LoveStoryEnterHolder> {

    public LoveStoryEnterAdapter(List<TLDCLoveStoryEnterInfoDetail> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(LoveStoryEnterHolder holder, TLDCLoveStoryEnterInfoDetail data, int position, int size) {
        DebugLog.logFlow("现在正在选中的 holder:" + position);
        // 没有图片时使用视频封面，并显示播放按钮
        String videoThumb = data.getImage();
        // The play icon is hidden first and shown only on the video-cover fallback, because
        // holders are reused.
        holder.videoIcon.setVisibility(View.GONE);
        if (TextUtils.isEmpty(videoThumb)) {
            videoThumb = data.getVideoCover();
            holder.videoIcon.setVisibility(View.VISIBLE);
        }

        // The cache is looked up with the same URL that would be loaded, so a fallback cover is
        // found under the cover URL.
        Bitmap bitmap = BannerInitData.getInstance().getLoveStoryImage(videoThumb);
        Bitmap icon1 = BannerInitData.getInstance().getLoveStoryImage(data.getSmallImage1());
        Bitmap icon2 = BannerInitData.getInstance().getLoveStoryImage(data.getSmallImage2());

        if (bitmap != null) {
            DebugLog.logPrint("爱情故事入口 缓存1");
            holder.icon.setImageBitmap(bitmap);
        } else {
            // The large picture gets all corners rounded with radius 10; the small icons use
            // loadIcon instead.
            ImageHelper.loadRoundedImage(holder.icon, videoThumb, AnchorSide.ALL, 10);
        }

        if (icon1 != null) {
            DebugLog.logPrint("爱情故事入口 缓存2");
            holder.smallIcon1.setImageBitmap(icon1);
        } else {
            ImageHelper.loadIcon(holder.smallIcon1, data.getSmallImage1());
        }

        if (icon2 != null) {
            DebugLog.logPrint("爱情故事入口 缓存3");
            holder.smallIcon2.setImageBitmap(icon2);
        } else {
            ImageHelper.loadIcon(holder.smallIcon2, data.getSmallImage2());
        }

        holder.content.setText(data.getContent());

        // Built once on first bind and then reused for every page's parent view.
        if (clickListener == null) {
            clickListener = v -> {
                onItemClick(v);
            };
        }
        holder.parent.setOnClickListener(clickListener);

        // 绑定标识第几页
        holder.pageTag.setTag(position);
        holder.pageTag.setText("第" + position + "页");

        holder.title.setText(data.getTitle());
        holder.progress.setText(data.getProgress());
    }

    @NonNull
    @Override
    public LoveStoryEnterHolder onCreateHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(ActivityStack
                .getApplication()).inflate(R.layout.comnearby_love_story_enter_view, parent, false);
        return new LoveStoryEnterHolder(holderView);
    }

    private static void onItemClick(View v) {
    }

    /**
     * Shared click listener, set on each page's parent view.
     */
    private View.OnClickListener clickListener;

    /**
     * All views are looked up once at construction. loveStoryEnterParent must be a FrameLayout, or
     * the assignment throws a ClassCastException.
     */
    public static class LoveStoryEnterHolder extends RecyclerView.ViewHolder {

        public FrameLayout parent;
        public ImageView icon; //大图片

        public ImageView smallIcon1; //小图片1

        public ImageView smallIcon2; //小图片2

        public TextView content; // 底部文字
        public ImageView videoIcon;    // 播放按钮
        public TextView pageTag;  // 第几页标注
        public TextView title;    // 标题
        public TextView progress; // 进度

        public LoveStoryEnterHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.loveStoryEnterIcon);
            this.smallIcon1 = itemView.findViewById(R.id.loveStoryEnterIconSmall1);
            this.smallIcon2 = itemView.findViewById(R.id.loveStoryEnterIconSmall2);
            this.content = itemView.findViewById(R.id.loveStoryEnterContent);
            this.parent = itemView.findViewById(R.id.loveStoryEnterParent);
            this.videoIcon = itemView.findViewById(R.id.loveStoryEnterVideoIcon);
            this.pageTag = itemView.findViewById(R.id.loveStoryPageTag);
            this.progress = itemView.findViewById(R.id.loveStoryEnterProgress);
            this.title = itemView.findViewById(R.id.loveStoryEnterTitle);
        }

    }
}

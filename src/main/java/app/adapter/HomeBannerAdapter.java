/*
 * Binds banner images for a youth Banner carousel. Each item uses a bitmap already held by
 * BannerInitData when there is one, and otherwise loads the image URL through ImageHelper. Items
 * with a non-empty URL get a click handler that records a tracking event and opens the target page
 * through JumpRouter. Items without a URL have their click handler cleared.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.youth.banner.adapter.BannerAdapter;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import java.util.List;

import app.chat.JumpRouter;
import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ImageHelper;

import zyxd.ycm.live.data.BannerInitData;
import zyxd.ycm.live.utils.AppUtil;

public class HomeBannerAdapter extends BannerAdapter<TLDCBannerBean, HomeBannerAdapter.HomeBannerHolder> {

    private final String logTag = "HomeBannerAdapter_";
    private int bannerType;

    public HomeBannerAdapter(List<TLDCBannerBean> mDatas, int bannerType) {
        super(mDatas);
        this.bannerType = bannerType;
    }

    @Override
    public void onBindView(@NonNull HomeBannerHolder holder, TLDCBannerBean data, int position, int size) {
        DebugLog.logInfo("刷新banner：" + position);
        ImageView imageView = holder.image;
        // Skips binding when the inflated layout has no banner image view.
        if (imageView == null) {
            return;
        }
        String img = data.getImg();
        Bitmap cacheBitmap = BannerInitData.getInstance().getImage(img);
        if (cacheBitmap != null) {
            imageView.setImageBitmap(cacheBitmap);
        } else {
            ImageHelper.loadImage(imageView, img);
        }
        if (!TextUtils.isEmpty(data.getUrl())) {
            imageView.setOnClickListener(view -> FindHomeServiceEventBean(data, view));
        } else {
            // Clearing matters because holders are reused; otherwise a recycled view would keep
            // the previous banner's jump.
            imageView.setOnClickListener(null);
        }
    }

    private static void FindHomeServiceEventBean(TLDCBannerBean data, View view) {
        AppUtil.trackEvent(ActivityStack.getMainActivity(), "click_Banner");
        // A null or empty title becomes "", so the router always gets a non-null name.
        String name = "";
        if (!TextUtils.isEmpty(data.getTitle())) {
            name = data.getTitle();
        }
        // A click logs a "click_Banner" event first, then routes by jump type and URL, titled
        // with the banner's title.
        JumpRouter.openPage(data.getJumpType(), name, null, 0, null, data.getUrl(), 0L, false);
    }

    @Override
    public HomeBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with the application object from ActivityStack rather than the parent's
        // context.
        return new HomeBannerHolder(LayoutInflater.from(ActivityStack.getApplication()).inflate(R.layout.comnearby_find_banner_view, parent, false));
    }

    public static class HomeBannerHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public HomeBannerHolder(@NonNull View view) {
            super(view);
            this.image = view.findViewById(R.id.find_home_banner);
        }
    }
}

package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ckujth.yu.R;
import com.zhpan.bannerview.a_2;

import app.media.ImageHelper;

import banner.BannerViewHolder;

public final class BannerImageAdapter extends a_2<String> {

    /**
     * Every view type uses the same banner layout.
     */
    @Override
    public int d(int viewType) {
        return R.layout.comnearby_banner_item;
    }

    @Override
    protected void b(@Nullable BannerViewHolder<String> holder, String data, int i, int i1) {
        // If the holder is null, the view stays null and is still passed to loadImageFade.
        @Nullable
        ImageView iv = null;
        if (holder != null) {
            iv = (ImageView) holder.findView(R.id.banner_img);
        }
        ImageHelper.loadImageFade(iv, data);
    }
}

package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ckujth.yu.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.media.ImageHelper;

/**
 * Banner pager adapter over image URL strings: every page inflates the same item layout and fades
 * its URL into the image view.
 */
public final class BannerImageAdapter extends BaseBannerAdapter<String> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.comnearby_banner_item;
    }

    @Override
    protected void bindData(@Nullable BaseViewHolder<String> holder, String data, int i, int i1) {
        // A null holder leaves iv null, and that null is still passed to the image loader.
        @Nullable
        ImageView iv = null;
        if (holder != null) {
            iv = holder.findViewById(R.id.banner_img);
        }
        ImageHelper.loadImageFade(iv, data);
    }
}

/*
 * Binds banner items into a quick-adapter list: each row shows the item's image with rounded
 * corners, and tapping it logs a click event and opens the item's URL with its title in the app's
 * web page. Binding stops early when no main activity is on record, the image URL is empty or the
 * layout has no banner view.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.media.ActivityStack;
import app.media.AnchorSide;
import app.media.ImageHelper;

import zyxd.ycm.live.utils.AppUtil;

/**
 * 功能模块：数据适配器
 */

public class BannerAdapter2 extends BaseQuickAdapter<TLDCBannerBean, BaseViewHolder> {
    public BannerAdapter2(int layoutResId, @Nullable List<TLDCBannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TLDCBannerBean item) {
        // The main activity, not the row's own context, is captured here and is later used by the
        // click handler for tracking and navigation.
        Activity activity = ActivityStack.getMainActivity();
        if (activity == null) {
            return;
        }
        String imageUrl = item.getImg();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        @Nullable ImageView cardImg = helper.getView(R.id.find_banner);
        if (cardImg == null) {
            return;
        }
        ImageHelper.loadCornerImage(cardImg, imageUrl, AnchorSide.ALL, 8);
        cardImg.setOnClickListener(v -> {
            openBanner(activity, item, v);
        });
    }

    private static void openBanner(Activity activity, @NonNull TLDCBannerBean item, View v) {
        AppUtil.trackEvent(activity, "click_OperatingPosition_InMsgListpage");
        AppUtil.jumpToMyWebPage(activity, item.getUrl(), item.getTitle(), false);
    }
}

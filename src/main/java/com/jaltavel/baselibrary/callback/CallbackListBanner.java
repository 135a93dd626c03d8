package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;

import java.util.List;

/**
 * Hands back the banner list of one banner location (empty when there is none).
 */
public interface CallbackListBanner {
    void onBack(List<TLDCBannerBean> list);
}

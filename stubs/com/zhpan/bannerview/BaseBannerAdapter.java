// Stand-in for the zhpan BannerViewPager's base adapter (com.github.zhpanvip:BannerViewPager is
// served only by JitPack), with just the members its one subclass overrides: getLayoutId gives
// the layout of a view type, bindData binds one item into its holder. No banner view uses it here.
package com.zhpan.bannerview;

import androidx.annotation.Nullable;

public abstract class BaseBannerAdapter<T> {
    /** The layout of an item of this view type. */
    public abstract int getLayoutId(int viewType);

    /** Binds data, the item at position of pageSize items, into holder. */
    protected abstract void bindData(@Nullable BaseViewHolder<T> holder, T data, int position, int pageSize);
}

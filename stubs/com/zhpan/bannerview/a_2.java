// Stand-in for the zhpan BannerViewPager's base adapter (com.github.zhpanvip:BannerViewPager is
// served only by JitPack), with just the obfuscated members its one subclass overrides: d gives
// the layout of a view type, b binds one item into its holder. No banner view uses it here.
package com.zhpan.bannerview;

import androidx.annotation.Nullable;

import banner.BannerViewHolder;

public abstract class a_2<T> {
    /** The layout of an item of this view type. */
    public abstract int d(int viewType);

    /** Binds data, the item at position of pageSize items, into holder. */
    protected abstract void b(@Nullable BannerViewHolder<T> holder, T data, int position, int pageSize);
}

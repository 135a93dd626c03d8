// Stand-in for the zhpan BannerViewPager's view holder (served only by JitPack): findView looks
// up a view of the item.
package banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder<T> extends RecyclerView.ViewHolder {
    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}

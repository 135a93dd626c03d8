/*
 * Binds each more-function menu entry by loading its icon and title. The lock and badge views are
 * then toggled from the item's use flag, its type and a cached boolean.
 */
package chat.message.holder

import android.widget.ImageView
import app.media.BooleanStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionConfig
import ext.loadAvatar
import ext.loadImage
import zyxd.fish.chat.R

internal class MoreFunctionAdapter constructor(
    private var typeBadgeEnabled: Boolean = false,
    private var iconEnabled: Boolean = false,
    private var itemLayoutId: Int = R.layout.comnearby_holder_item_family_more_menu
) : BaseQuickAdapter<TLDCMoreFunctionConfig, BaseViewHolder>(itemLayoutId, null) {

    override fun convert(holder: BaseViewHolder, item: TLDCMoreFunctionConfig) {
        // The let returns true, so the plain-image fallback after the elvis runs only when
        // iconEnabled is false.
        iconEnabled.takeIf { it }
            ?.let {
                holder.getView<ImageView>(R.id.iconIv).loadAvatar(item.icon)
                it
            }
            ?: holder.getView<ImageView>(R.id.iconIv).loadImage(res = item.icon)
        holder.setText(R.id.titleTv, item.name)

        // Usable items hide the lock and may show a badge; unusable ones show the lock and never a
        // badge.
        item.use.takeIf { it }
            ?.let {
                holder.setGone(R.id.moreLock, true)
                typeBadgeEnabled.takeIf { it }
                    ?.let {
                        // With type badges enabled, type 3 shows the badge from isNewAnnouncement.
                        // Every other case needs item.new and a cached flag under cacheKey that
                        // defaults to true.
                        when (item.type) {
                            3 -> holder.setVisible(R.id.badges, item.isNewAnnouncement)
                            else -> holder.setVisible(R.id.badges, item.new && BooleanStore.getBoolean(item.cacheKey, true))
                        }
                    }
                    ?: holder.setVisible(R.id.badges, item.new && BooleanStore.getBoolean(item.cacheKey, true))
            }
            ?: run {
                holder.setVisible(R.id.moreLock, true)
                holder.setVisible(R.id.badges, false)
            }

    }
}

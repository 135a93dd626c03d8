/*
 * Binds one selectable user row in the "提醒谁看" picker: avatar, nickname, an optional intro, an
 * intimacy value and a check icon drawn from isChose. The whole row is registered as a child
 * click, so the adapter's owner receives the tap; the icon only shows isChose as it was when the
 * row was last bound.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.media.AnchorSide
import app.media.DebugLog
import app.media.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCSendRemind

/**
 * Describe:提醒谁看适配器
 */
class SendRemindAdapter(data: MutableList<TLDCSendRemind>) :
    BaseQuickAdapter<TLDCSendRemind, BaseViewHolder>(
        R.layout.comnearby_holder_item_send_remind,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: TLDCSendRemind) {
        DebugLog.logInfo("提醒谁看用户参数 = $item")
        // With an empty c no image load is started and the avatar view is not reset.
        if (!TextUtils.isEmpty(item.c)) {
            val mAvatar = holder.getView<ImageView>(R.id.remindAvatar)
            ImageHelper.loadCornerImage(mAvatar, item.c, AnchorSide.ALL, 3)
        }

        holder.setText(R.id.remindNick, item.b) // 昵称

        if (!TextUtils.isEmpty(item.d)) {
            holder.getView<TextView>(R.id.remindSign).visibility = View.VISIBLE
            holder.setText(R.id.remindSign, item.d) // 介绍
        } else {
            // INVISIBLE rather than GONE keeps the intro's space in the row when there is no text.
            holder.getView<TextView>(R.id.remindSign).visibility = View.INVISIBLE
        }

        // Only positive values are shown, with a degree suffix, e.g. 36 becomes "36℃"; 0 or below
        // hides the view but keeps its space.
        if (item.e > 0) {
            holder.getView<TextView>(R.id.remindIntimacy).visibility = View.VISIBLE
            holder.setText(R.id.remindIntimacy, item.e.toString() + "℃") // 好感度
        } else {
            holder.getView<TextView>(R.id.remindIntimacy).visibility = View.INVISIBLE
        }

        if (item.isChose) {
            holder.setImageResource(
                R.id.remindChose,
                R.mipmap.comnearby_app_conversation_manager_icon_check
            )
        } else {
            holder.setImageResource(
                R.id.remindChose,
                R.mipmap.comnearby_app_conversation_manager_icon_un_check
            )
        }

        addChildClickViewIds(R.id.remindItem)
        bindViewClickListener(holder, R.id.remindItem)
    }

}

/*
 * Shows family challenge tasks as list rows. For each row, convert first has bindInfo fill the
 * icon, title, gold reward and progress, then has bindButton set the action button's label and
 * opacity from status.
 */
package chat.message.holder

import android.widget.ImageView
import app.media.AnchorSide
import app.media.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks
import com.jaltavel.baselibrary.view.round.RoundTextView
import zyxd.fish.chat.R

class FamilyChallengeAdapter : BaseQuickAdapter<TLDCFamilyChallengeTasks, BaseViewHolder>(R.layout.comnearby_holder_item_family_challenge_base, null) {

    override fun convert(holder: BaseViewHolder, item: TLDCFamilyChallengeTasks) {
        bindInfo(item, holder)
        bindButton(item, holder)
    }

    private fun bindButton(item: TLDCFamilyChallengeTasks, helper: BaseViewHolder) {
        // Status 1 reads 去领取, 2 reads 已领取 and 3 reads 已领完; any other value, such as 0, falls to
        // 去完成.
        val text = when {
            item.status == 1 -> "去领取"
            item.status == 2 -> "已领取"
            item.status == 3 -> "已领完"
            else -> "去完成"
        }
        helper.getView<RoundTextView>(R.id.btn).text = text
        // Only statuses above 1 are dimmed to 0.4, so a claimable task stays fully opaque.
        helper.getView<RoundTextView>(R.id.btn).alpha = if (item.status > 1) 0.4f else 1.0f
    }

    fun bindInfo(item: TLDCFamilyChallengeTasks, helper: BaseViewHolder) {
        // 加载头像
        ImageHelper.loadCornerImage(helper.getView<ImageView>(R.id.iv_avatar), item.taskIcon, AnchorSide.ALL, 8)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_subtitle, "金币 +" + item.goldAward)
        // For completeScore 3 and limitScore 10 this shows "(3/10)".
        helper.setText(R.id.progress, "(" + item.completeScore + "/" + item.limitScore + ")")
    }

}

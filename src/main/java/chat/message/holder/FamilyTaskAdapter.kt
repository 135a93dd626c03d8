/*
 * Renders family task rows. bindInfo fills the icon, an HTML-formatted title with progress, the
 * score line, an early-bird tag and optional bonus text, and bindButton marks status 1 as done.
 */
package chat.message.holder

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import app.media.AnchorSide
import app.media.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCFamilyTask
import com.jaltavel.baselibrary.view.round.RoundTextView
import zyxd.fish.chat.R

class FamilyTaskAdapter : BaseQuickAdapter<TLDCFamilyTask, BaseViewHolder>(R.layout.comnearby_holder_item_family_task_base, null) {

    override fun convert(holder: BaseViewHolder, item: TLDCFamilyTask) {
        bindInfo(item, holder)
        bindButton(item, holder)
    }

    private fun bindButton(item: TLDCFamilyTask, helper: BaseViewHolder) {
        // Only status 1 counts as done and is dimmed to 0.4; every other status shows 去完成 at full
        // opacity.
        val text = if (item.status == 1) "已完成" else "去完成"
        helper.getView<RoundTextView>(R.id.btn_goto).text = text
        helper.getView<RoundTextView>(R.id.btn_goto).alpha = if (item.status == 1) 0.4f else 1.0f
    }

    fun bindInfo(item: TLDCFamilyTask, helper: BaseViewHolder) {
        // 加载头像
        ImageHelper.loadCornerImage(helper.getView<ImageView>(R.id.iv_avatar), item.taskIcon, AnchorSide.ALL, 8)
        // A null or empty title clears tv_title.
        if (!item.title.isNullOrEmpty()) {
            // The format string gets the title and a progress text such as "(2/5)" for
            // completeLimit 2 and limit 5, and the result is parsed as legacy HTML.
            helper.getView<TextView>(R.id.tv_title).text = Html.fromHtml(
                String.format(
                    context.getString(R.string.family_task_title_format),
                    item.title ?: "",
                    "(" + item.completeLimit + "/" + item.limit + ")"
                ),
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            helper.setText(R.id.tv_title, "")
        }
        helper.setText(R.id.tv_subtitle, "威望值+" + item.score)
        // setVisible hides the view with INVISIBLE, so the tag keeps its space when earlyBird is
        // false.
        helper.setVisible(R.id.tv_tag, item.earlyBird)
        // Bonus is the text after the first "#", so "abc#x" gives "x". Content without "#" gives
        // "" and null content gives null, and both hide tv_lottery.
        val bonus = item.content?.substringAfter("#", "")

        when {
            bonus.isNullOrEmpty() -> helper.setGone(R.id.tv_lottery, true)
            else -> {
                helper.setVisible(R.id.tv_lottery, true)
                helper.setText(R.id.tv_lottery, bonus)
            }
        }
    }

}

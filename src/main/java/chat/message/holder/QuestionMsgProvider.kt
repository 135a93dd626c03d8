/*
 * Binds question-style messages in one of three layouts and sends the chosen option to the server.
 * convert picks a result layout when the body already has an answer. Otherwise it picks a question
 * layout by itemViewType and fills a QuestionOptionAdapter with the answer options. A tap goes
 * through onOptionClick and sendQuestion, which build one of two request beans and send it through
 * ImHelper with a QuestionCallback. The message's msgCustomInfoBean.isClick flag is the shared
 * state: it disables the options at bind time, blocks repeat sends, and is set by the callback on
 * success.
 */
package chat.message.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatNavigator
import app.ext.ViewExt
import app.im.ImHelper
import app.media.AppConfig3
import app.media.AppUtils
import app.media.ClickThrottle
import app.media.ImageHelper
import app.media.ToastUtils
import app.ui.LayoutManagerFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCImQuestionRequest
import com.jaltavel.baselibrary.bean.TLDCTrueWordRequest
import com.jaltavel.baselibrary.callback.IMRequestBack2
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.fish.chat.data.bean.TLCFQuestionBean

/**
 * [自定义消息]
 * QuestionMsgProvider - 问答消息类型提供者
 * 
 * 功能说明：
 * - 根据发送者方向自动设置气泡背景
 * - 支持问答、结果和选项列表
 * - 支持发送问题到服务器
 */
open class QuestionMsgProvider : MessageHolderBase() {
    /**
     * The branches below compare against 44 and 56, so an override of this value changes both the
     * layout and the request used.
     */
    override val itemViewType: Int = 44

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val imMessage = item.imMessage
        val baseMsgLayout = createCommonLayout(helper)
        baseMsgLayout.setMessage(item)

        item.getIMQuestionBean()?.body?.let { questionBody ->
            // 确定使用哪个布局
            when {
                // A non-empty answer takes priority over the view type, so answered questions of
                // any type use the result layout.
                !TextUtils.isEmpty(questionBody.answer) -> {
                    // 有答案，显示结果
                    baseMsgLayout.setContentLayout(R.layout.comnearby_holder_item_qa_result)
                    // 对于真心话结果，设置左右图标
                    if (itemViewType == 56) {
                        // The truth icons are set only for view type 56; other types keep the
                        // icons the result layout already provides.
                        baseMsgLayout.findViewById<ImageView>(R.id.leftIv)?.setImageResource(R.mipmap.comnearby_chat_truth_icon_left)
                        baseMsgLayout.findViewById<ImageView>(R.id.rightIv)?.setImageResource(R.mipmap.comnearby_chat_truth_icon_right)
                    }
                }
                itemViewType == 44 -> {
                    // 问答类型
                    baseMsgLayout.setContentLayout(R.layout.comnearby_holder_item_qa)
                }
                else -> {
                    // 真心话类型
                    baseMsgLayout.setContentLayout(R.layout.comnearby_holder_item_chat_truth)
                }
            }

            // 时间显示
            val timeTv = baseMsgLayout.findViewById<TextView>(R.id.chatTimeTv)
            bindChatTime(timeTv, helper.absoluteAdapterPosition, imMessage)

            // 处理不同的显示模式
            if (!TextUtils.isEmpty(questionBody.answer)) {
                // 有答案，显示问答文本
                val qaText = "${questionBody.question}\n${questionBody.answer}"
                // The question and answer share one text view on two lines; for example, "Hi" and
                // "Yes" become "Hi\nYes".
                baseMsgLayout.setTextFor(R.id.qaContentTv, qaText)

                // 设置图标显示
                ViewExt.goneIf(baseMsgLayout.findViewById<View>(R.id.leftIv), !imMessage.isSelf)
                // leftIv shows only for received messages and rightIv only for the user's own,
                // matching the left or right bubble chosen below.
                ViewExt.goneIf(baseMsgLayout.findViewById<View>(R.id.rightIv), imMessage.isSelf)

                // 设置背景颜色
                val bgResId = when {
                    imMessage.isSelf -> R.drawable.comnearby_chat_msg_bg_default_right
                    else -> R.drawable.comnearby_chat_msg_bg_default_left
                }
                baseMsgLayout.findViewById<View>(R.id.qaContentTv)?.setBackgroundResource(bgResId)
            } else {
                // 无答案，显示问题列表
                if (itemViewType == 44) {
                    // 问答类型，设置背景
                    val qaLayout = baseMsgLayout.findViewById<View>(R.id.qaLayout)
                    when {
                        imMessage.isSelf -> qaLayout?.setBackgroundResource(R.mipmap.comnearby_question_qipao_right)
                        else -> qaLayout?.setBackgroundResource(R.mipmap.comnearby_question_qipao_left)
                    }
                }

                // 加载图标
                ImageHelper.loadImage(baseMsgLayout.findViewById<ImageView>(R.id.item_icon), questionBody.questionIcon)
                ImageHelper.loadImage(baseMsgLayout.findViewById<ImageView>(R.id.item_question_tip_icon), questionBody.tipIcon)

                // 设置文本
                baseMsgLayout.setTextFor(R.id.item_question, questionBody.question)
                baseMsgLayout.setTextFor(R.id.item_question_tip, questionBody.receiveUserTip)
                ViewExt.goneIf(
                    baseMsgLayout.findViewById<View>(R.id.item_question_tip_lin),
                    questionBody.receiveUserTip.isNullOrEmpty()
                )

                // 设置问答列表
                val qaListView = baseMsgLayout.findViewById<RecyclerView>(R.id.item_question_list)
                // A new adapter is built on every bind, seeded with the click state stored on the
                // message. A recycled row therefore reflects this message's state.
                val isClick = item.msgCustomInfoBean.isClick
                val qaAdapter = QuestionOptionAdapter().apply {
                    setClicked(isClick)
                }
                qaListView?.let { rv ->
                    rv.layoutManager = LayoutManagerFactory.createVerticalLinearLayoutManager(rv.context, false)
                    rv.adapter = qaAdapter
                }

                qaAdapter.setList(questionBody.answerOption)
                // The listener captures this bind's item and adapter, so a tap acts on the message
                // currently shown in the row.
                qaAdapter.setOnItemClickListener { _, _, position ->
                    onOptionClick(item, questionBody, qaAdapter, position)
                }
            }
        }
    }

    /**
     * 问题选项列表适配器
     */
    inner class QuestionOptionAdapter : 
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.comnearby_holder_item_msg_qa
        ) {
        
        private var clicked = false

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.qaItemTv, item)

            // 处理文本大小
            if (item.length >= 9) {
                // Options of 9 or more characters drop to 12sp.
                holder.getView<TextView>(R.id.qaItemTv).textSize = 12f
            }

            // 处理点击状态
            holder.getView<TextView>(R.id.qaItemTv).isEnabled = !clicked
            // When the flag is set, every option is disabled and greyed. The flag comes from
            // setClicked at bind time, or from QuestionCallback after a successful send, which is
            // followed by a full refresh.
            if (clicked) {
                holder.setTextColor(R.id.qaItemTv, ViewExt.color(R.color.color_D1D1D6))
            }
        }

        fun setClicked(clicked: Boolean) {
            this.clicked = clicked
        }
    }

    /**
     * 选项点击处理
     */
    private fun onOptionClick(
        item: TLCFMsgBean,
        questionBody: TLCFQuestionBean.BodyBean,
        qaAdapter: QuestionOptionAdapter,
        position: Int
    ) {
        // Rapid taps are dropped here. sendQuestion also returns once the message has been marked
        // clicked.
        if (ClickThrottle.isRapidClick()) return

        sendQuestion(item, questionBody, qaAdapter, position)
    }

    /**
     * 发送问题到服务器
     */
    private fun sendQuestion(
        item: TLCFMsgBean,
        questionBody: TLCFQuestionBean.BodyBean,
        qaAdapter: QuestionOptionAdapter,
        clickIndex: Int
    ) {
        // 检查是否已点击
        if (item.msgCustomInfoBean.isClick) return

        val userId = AppConfig3.getMUserId2()
        val targetUserId = AppUtils.parseUserId(item.imMessage.userID)
        val typeId = questionBody.funnyType
        val typeName = questionBody.question
        val typeContent = questionBody.questionType
        val answerList = questionBody.answerOption

        // An empty or missing option list, or an index past its end, sends an empty answer. For
        // example, 3 options and clickIndex 3 give "".
        val answer = if (answerList.isNullOrEmpty() || clickIndex >= answerList.size) {
            ""
        } else {
            answerList[clickIndex]
        }

        // 创建回调
        val callback = QuestionCallback(item, qaAdapter)

        // 根据 itemViewType 决定使用哪个 API
        if (itemViewType == 44) {
            // 问答消息 (45)
            val bean = TLDCImQuestionRequest(
                userId,
                targetUserId,
                typeId,
                typeName ?: "",
                answer,
                typeContent
            )
            // View type 44 sends request 45 with funnyType, the question text, the chosen answer
            // and questionType. A null question is sent as "" in both branches.
            ImHelper.request(45, bean, callback)
        } else {
            // 真心话消息 (55)
            val bean = TLDCTrueWordRequest(
                userId,
                targetUserId,
                2,
                typeName ?: "",
                answer
            )
            // Any other view type sends request 55 with a TLDCTrueWordRequest whose third argument
            // is the fixed value 2.
            ImHelper.request(55, bean, callback)
        }
    }

    /**
     * 问题回调处理
     */
    private class QuestionCallback(
        private val item: TLCFMsgBean,
        private val qaAdapter: QuestionOptionAdapter
    ) : IMRequestBack2 {
        @SuppressLint("NotifyDataSetChanged")
        override fun onBack(data: Any?, msg: String?, code: Int, flag: Int) {
            AppUtils.dismissLoading()
            
            // Code 0 forwards the message through ChatNavigator.sendMessage and then locks the
            // options. Code 5 only opens page 10. Any other code shows the returned message and
            // leaves the options clickable for another try.
            when (code) {
                0 -> {
                    // 成功
                    ChatNavigator.sendMessage(item.imMessage)
                    // The flag lives on the message bean, so the lock survives rebinding, since
                    // convert reads it back into each new adapter.
                    item.msgCustomInfoBean.isClick = true
                    qaAdapter.setClicked(true)
                    qaAdapter.notifyDataSetChanged()
                }
                5 -> {
                    ImHelper.openPage(10)
                }
                else -> {
                    // 其他错误
                    ToastUtils.showMessage(msg)
                }
            }
        }
    }
}

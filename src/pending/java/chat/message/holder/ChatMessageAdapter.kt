/*
 * Routes each chat message to a row provider by type. getItemType reads the message's
 * localCustomInt and keeps it only when ChatConfig.getAllowedTypes() contains it; otherwise it
 * returns 0. The init block registers the providers and hands the shared ChatActionListener to
 * those constructed with it. A provider draws a row when its itemViewType equals that number, so
 * GoldTipsProvider answers to 52 and UserInfoProvider to 11.
 */
package chat.message.holder

import im.ChatActionListener
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import msgparse.ChatConfig
import zyxd.fish.chat.data.bean.TLCFMsgBean

class ChatMessageAdapter(listener: ChatActionListener) : BaseProviderMultiAdapter<TLCFMsgBean>(null) {

    override fun getItemType(data: List<TLCFMsgBean>, position: Int): Int {
        // 只返回已登记的消息类型，其余按默认类型 0 处理
        val item = data.getOrNull(position)
        val msgBean = item?.imMessage
        val localCustomInt = msgBean?.localCustomInt ?: 0
        // For example, a message with localCustomInt 52 is drawn by GoldTipsProvider only if 52 is
        // among the allowed types; otherwise it gets type 0.
        if (ChatConfig.getAllowedTypes().contains(localCustomInt)) {
            return localCustomInt
        } else {
            return 0
        }
    }

    /**
     * The constructor's listener is used only here, passed to the providers that take it.
     */
    init {
        addItemProvider(TextMessageHolder())

        addItemProvider(MessageEmptyItem())

        addItemProvider(GuardProvider(listener))

        addItemProvider(UserInfoProvider())
        addItemProvider(OnResultListener())

        addItemProvider(BaseAngelMessageHolder())

        addItemProvider(CallTipsProvider())

        addItemProvider(ItemViewType5())

        addItemProvider(ItemViewType6())

        addItemProvider(ShareMessageHolder(listener))

        addItemProvider(FateAngelMessageHolder())

        addItemProvider(RedPacketHolder(listener))

        addItemProvider(GiftMessageHolder(listener))

        addItemProvider(EmptyMessageHolder())

        addItemProvider(ItemViewType55())

        addItemProvider(ItemViewType42())

        addItemProvider(ItemViewType41())

        addItemProvider(ItemViewType39())

        addItemProvider(ItemViewType48())

        addItemProvider(ItemViewType17())

        addItemProvider(ItemViewType18())
        addItemProvider(GoldTipsProvider())

        addItemProvider(TipsMessageHolder())

        addItemProvider(ItemViewType38())

        addItemProvider(ReportMessageHolder(listener))

        addItemProvider(QuestionMsgProvider())

        addItemProvider(MoreMessageHolder())

        addItemProvider(ChatGuardHolder())

        addItemProvider(ItemViewType30())

        addItemProvider(ItemViewType32())

        addItemProvider(ItemViewType29())

        addItemProvider(ItemViewType31())

        addItemProvider(ItemViewType40())

        addItemProvider(ItemViewType56())
        addItemProvider(SameCityHolder())
        addItemProvider(CardMsgProvider())
        addItemProvider(SweetSpaceMessageHolder(listener))
        addItemProvider(SweetClockInHolder(listener))
        addItemProvider(EmoteFunctionMessageHolder(listener))
        addItemProvider(VipCardHolder())
        addItemProvider(UnknownMessageHolder())
        addItemProvider(ActionProvider(listener))
        addItemProvider(ExchangePictureHolder(listener))
        addItemProvider(LiveInviteMessageHolder(listener))
    }
}

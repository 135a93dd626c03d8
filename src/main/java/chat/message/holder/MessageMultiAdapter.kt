/*
 * Chooses which message holder renders each chat row. The constructor registers the holders as
 * providers, and getItemType maps a message's locally stored custom int to the view type whose
 * provider binds it. Types not listed in ChatConfig.itemTypes() fall back to 0. The
 * ChatActionListener goes only to the holders whose constructors take it, such as gift, picture
 * exchange, emote, sweet space, clock-in and live invite.
 */
package chat.message.holder

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import im.ChatActionListener
import msgparse.ChatConfig
import zyxd.fish.chat.data.bean.TLCFMsgBean

class MessageMultiAdapter(listener: ChatActionListener) : BaseProviderMultiAdapter<TLCFMsgBean>() {

    /**
     * Providers are matched by their itemViewType, so a new holder must be registered here and its
     * type listed in ChatConfig.itemTypes() before rows reach it.
     */
    init {
        addItemProvider(TextMessageHolder())
        addItemProvider(MessageEmptyItem())
        addItemProvider(CommonMessageProvider())
        addItemProvider(ImageMessageHolder())
        addItemProvider(VoiceMessageHolder())
        addItemProvider(ItemViewType5())
        addItemProvider(ItemViewType6())
        addItemProvider(GiftMessageHolder(listener))
        addItemProvider(ChatGuardHolder())
        addItemProvider(ItemViewType29())
        addItemProvider(QuestionMsgProvider())
        addItemProvider(ItemViewType56())
        addItemProvider(ItemViewType17())
        addItemProvider(ItemViewType18())
        addItemProvider(ItemViewType30())
        addItemProvider(ItemViewType31())
        addItemProvider(ItemViewType32())
        addItemProvider(ItemViewType38())
        addItemProvider(ItemViewType39())
        addItemProvider(ItemViewType40())
        addItemProvider(ItemViewType41())
        addItemProvider(ItemViewType42())
        addItemProvider(ItemViewType48())
        addItemProvider(ItemViewType55())
        addItemProvider(ExchangePictureHolder(listener))
        addItemProvider(EmoteFunctionMessageHolder(listener))
        addItemProvider(CallTipsProvider())
        addItemProvider(GoldTipsProvider())
        addItemProvider(SameCityHolder())
        addItemProvider(SweetSpaceMessageHolder(listener))
        addItemProvider(SweetClockInHolder(listener))
        addItemProvider(VipCardHolder())
        addItemProvider(LiveInviteMessageHolder(listener))
        addItemProvider(CardMsgProvider())
        addItemProvider(UserInfoProvider())
        addItemProvider(BaseAngelMessageHolder(true))
        addItemProvider(FateAngelMessageHolder())
    }

    override fun getItemType(data: List<TLCFMsgBean>, position: Int): Int {
        // Example: localCustomInt 61 returns 61 when listed and reaches VipCardHolder; an
        // out-of-range position, a null message or an unlisted value yields 0.
        val type = data.getOrNull(position)?.imMessage?.localCustomInt ?: 0
        return if (ChatConfig.itemTypes().contains(type)) type else 0
    }

}

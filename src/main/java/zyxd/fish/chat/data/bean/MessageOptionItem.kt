package zyxd.fish.chat.data.bean

/** An option of a message row's long-press menu. */
sealed class MessageOptionItem {
    object MessageOptionAddEmotion : MessageOptionItem()
    object MessageOptionReply : MessageOptionItem()
}

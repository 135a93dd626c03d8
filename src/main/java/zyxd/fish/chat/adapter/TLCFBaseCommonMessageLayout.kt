package zyxd.fish.chat.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean
import zyxd.ycm.live.data.CacheData

/**
 * The frame of a message row: the sender's avatar on its side (mine on the right, the other's on the
 * left, by isSelf), in a group the sender's name, and the row's content layout for the message it shows.
 */
class TLCFBaseCommonMessageLayout(context: Context) : LinearLayout(context) {
    var message: TLCFMsgBean? = null
        private set
    private val avatar: ImageView
    private val content: FrameLayout

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.comnearby_holder_item_chat_frame, this, true)
        avatar = findViewById(R.id.chatAvatarIv)
        content = findViewById(R.id.chatContentLayout)
    }

    fun setMessage(item: TLCFMsgBean) {
        message = item
        val self = item.imMessage.isSelf
        removeView(avatar)
        addView(avatar, if (self) childCount else 0)
        avatar.visibility = View.VISIBLE
        Glide.with(avatar).load(if (self) CacheData.getMAvatar() else item.imMessage.message.faceUrl)
            .placeholder(R.mipmap.comnearby_lib_iv_bg_circle_default).into(avatar)
        // in a group each row of another member names its sender, as the IM message names it
        val name = findViewById<TextView>(R.id.chatNameTv)
        name.visibility = if (item.imMessage.groupID != null && !self) View.VISIBLE else View.GONE
        name.text = item.imMessage.message.nickName
    }

    /** Shows layout as the row's content, in place of the previous one: mine keeps to my side. */
    fun setContentLayout(@LayoutRes layout: Int) {
        content.removeAllViews()
        val view = LayoutInflater.from(context).inflate(layout, content, false)
        if (view is LinearLayout && message?.imMessage?.isSelf == true) {
            view.gravity = Gravity.END
        }
        content.addView(view)
    }

    /** The failed mark (chatMsgSendStateFail) shows for a failed send (status 3), with the tap that resends. */
    fun setSendStatus(status: Int) {
        findViewById<View>(R.id.chatMsgSendStateFail)?.visibility = if (status == 3) View.VISIBLE else View.GONE
    }

    /** Sets text on the content's TextView id, when there is one. */
    fun setTextFor(@IdRes id: Int, text: CharSequence?) {
        findViewById<TextView>(id)?.text = text
    }
}

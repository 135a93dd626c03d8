/*
 * Builds a picture row on the shared common layout. It binds the message, swaps in the image
 * content layout, writes the time, then loads the image element's path into chatImageIv with
 * Glide.
 */
package chat.message.holder

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.fish.chat.R
import zyxd.fish.chat.data.bean.TLCFMsgBean

/** The row of a picture message (type 3): the picture from its file. */
class ImageMessageHolder : MessageHolderBase() {

    override val itemViewType: Int = 3

    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val layout = createCommonLayout(helper)
        layout.setMessage(item)
        layout.setContentLayout(R.layout.comnearby_holder_item_chat_image)
        bindChatTime(layout.findViewById(R.id.chatTimeTv), helper.absoluteAdapterPosition, item.imMessage)
        val imageView = layout.findViewById<ImageView>(R.id.chatImageIv)
        // Glide ties the request to imageView, so a row that is reused and loaded again drops its
        // earlier request.
        Glide.with(imageView).load(item.imMessage.imageElem?.path).into(imageView)
    }
}

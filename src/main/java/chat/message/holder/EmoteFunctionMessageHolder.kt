/*
 * Renders a chat row that shows either a hot emote image or a dice or finger-guessing result
 * inside the shared common message layout. convert builds that layout, binds time, base image,
 * state visibility and send status, then binds the emote when it has a url and otherwise
 * dispatches on moreFunctionData.funcType. A dice or finger-guessing message not yet marked
 * clicked plays an SVGA asset; its finish callback saves the send status through ChatNavigator and
 * swaps in the static frame. A clicked message shows the static frame at once, and both paths
 * toggle the same imageIv and svgaImageView.
 */
package chat.message.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLDCEmoteHotImgData
import com.jaltavel.baselibrary.bean.TLDCMoreFunctionData
import ext.dp
import ext.hide
import ext.setVisible
import ext.show
import im.ChatActionListener
import app.chat.ChatNavigator
import app.chat.StartupTasks
import org.greenrobot.eventbus.EventBus
import app.media.ActivityLauncher
import app.media.ClickThrottle
import app.media.ImageHelper
import app.media.ImageLoader
import utils.SvgaFinishCallback
import app.media.SvgaUtils
import zyxd.fish.chat.R
import zyxd.fish.chat.adapter.TLCFBaseCommonMessageLayout
import zyxd.fish.chat.data.bean.MessageOptionItem
import zyxd.fish.chat.data.bean.TLCFMsgBean

class EmoteFunctionMessageHolder(listener: ChatActionListener?) : MessageHolderBase(listener) {

    private val itemType = 53

    /**
     * Order matters: the base image and send status are bound first, so the emote and function
     * branches below only override what they need.
     */
    override fun convert(helper: BaseViewHolder, item: TLCFMsgBean) {
        val data = item.imMessage
        val customLayout = createCommonLayout(helper)
        customLayout.setMessage(item)
        customLayout.setContentLayout(R.layout.comnearby_holder_item_msg_face)

        bindChatTime(customLayout.findViewById<TextView>(R.id.chatTimeTv), helper.absoluteAdapterPosition, data)
        bindContentImage(helper, item, customLayout.findViewById<ImageView>(R.id.imageIv))
        // The state layout is shown only for messages not sent by the current user.
        customLayout.findViewById<View>(R.id.stateLayout).setVisible(!data.isSelf)
        // 本地自定义数据为 "37" 时使用状态 3
        val uiStatus = if (data.localCustomData == "37") {
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL
        } else {
            data.status
        }
        customLayout.setSendStatus(uiStatus)

        //热门表情
        val emoteHotImgData = item.emoteHotImgData
        // When both emote data with a url and function data are present, the early return means
        // only the emote is bound.
        if (emoteHotImgData != null && emoteHotImgData.url != null) {
           bindEmoteHotImg(emoteHotImgData,customLayout)
            return
        }
        //更多功能
        val moreFunctionData = item.moreFunctionData
        // A funcType other than 1 or 2 changes nothing, so the row keeps the image set by
        // bindContentImage.
        if (moreFunctionData != null) {
            bindMoreFunction(item,moreFunctionData,customLayout)
        }
    }

    private fun bindEmoteHotImg(data: TLDCEmoteHotImgData, customLayout: TLCFBaseCommonMessageLayout) {
        // Taps on the image go through onEmoteClick, which throttles rapid taps before posting the
        // emote data.
        customLayout.findViewById<View>(R.id.imageIv)?.setOnClickListener {
            onEmoteClick(data, it)
        }
        val iv = customLayout.findViewById<ImageView>(R.id.imageIv)
        // Type 1 loads through ImageHelper; any other type loads through ImageLoader using the
        // current activity as context.
        if (data.type==1){
            ImageHelper.loadImage(iv,data.url)
        }else{
            ImageLoader.load(ActivityLauncher.getCurrentActivity(), iv, data.url)
        }
    }

    private fun bindMoreFunction(bean: TLCFMsgBean,data: TLDCMoreFunctionData, customLayout: TLCFBaseCommonMessageLayout) {
        when(data.funcType){
            1->bindDiceFunction(bean,data,customLayout)
            2->bindFingerGuessing(bean,data,customLayout)
        }
    }

    /**
     * The static image is hidden before the animation view is shown, so only one of the two is
     * visible while the SVGA plays.
     */
    private fun playSvga(customLayout: TLCFBaseCommonMessageLayout,assetFile: String,staticRes: Int,callback: SvgaFinishCallback){
        customLayout.findViewById<ImageView>(R.id.imageIv).hide()
        val svgaImageView = customLayout.findViewById<SVGAImageView>(R.id.svgaImageView)
        svgaImageView.show()
        svgaImageView?.let {
            SvgaUtils.playWithCallback(it,assetFile,staticRes,callback)
        }
    }

    private fun bindFingerGuessing(bean: TLCFMsgBean,data: TLDCMoreFunctionData, customLayout: TLCFBaseCommonMessageLayout) {
        val isClick = bean.msgCustomInfoBean?.isClick ?: false
        // isClick true means the result is shown statically and no animation is replayed on
        // rebinding.
        val svgaPlayed = if (isClick){
            false
        }else{
            playSvga(
                customLayout,
                "finger_guessing.svga",
                StartupTasks.StartupTask.getFingerFrame(data.points),
                object : SvgaFinishCallback {
                    override fun onFinished() {
                        updateSendStatus(bean)
                        showStaticResult(customLayout, StartupTasks.StartupTask.getFingerFrame(data.points))
                    }
                }
            )
            // true marks that the static frame will be set by the finish callback rather than by
            // the check below.
            true
        }
        if (!svgaPlayed){
            showStaticResult(customLayout, StartupTasks.StartupTask.getFingerFrame(data.points))
        }
    }

    /**
     * Writes 37 into the custom info status when the local data is "37", otherwise 0, then saves
     * it on the IM message through ChatNavigator.
     */
    private fun updateSendStatus(bean: TLCFMsgBean) {
        if (bean.imMessage.localCustomData == "37"){
            bean.msgCustomInfoBean?.status=37
        }else{
            bean.msgCustomInfoBean.status=0
        }
        ChatNavigator.updateCustomInfo(bean.imMessage,bean.msgCustomInfoBean)

    }

    private fun bindDiceFunction(bean: TLCFMsgBean,data: TLDCMoreFunctionData, customLayout: TLCFBaseCommonMessageLayout) {
        val isClick = bean.msgCustomInfoBean.isClick
        // Same flow as finger guessing, but with the dice asset and getDiceFrame for the result
        // frame.
        val svgaPlayed = if (isClick){
            false
        }else{
            playSvga(customLayout,"family_dice.svga",StartupTasks.StartupTask.getDiceFrame(data.points),object :
                SvgaFinishCallback {
                override fun onFinished() {
                    updateSendStatus(bean)
                    showStaticResult(customLayout, StartupTasks.StartupTask.getDiceFrame(data.points))
                }
            })
            true
        }
        if (!svgaPlayed){
            showStaticResult(customLayout, StartupTasks.StartupTask.getDiceFrame(data.points))
        }
    }

    /**
     * 隐藏 SVGA，显示最终结果图片
     */
    private fun showStaticResult(customLayout: TLCFBaseCommonMessageLayout, resId: Int) {
        customLayout.findViewById<SVGAImageView>(R.id.svgaImageView).hide()
        val imageIv = customLayout.findViewById<ImageView>(R.id.imageIv) ?: return
        imageIv.show()
        // 恢复固定大小：60dp x 60dp
        val lp = imageIv.layoutParams as FrameLayout.LayoutParams
        lp.let {
            it.width = 60.dp()
            it.height = 60.dp()
            imageIv.scaleType = ImageView.ScaleType.CENTER_CROP
            // Assigning layoutParams again makes the view re-measure with the 60dp size.
            imageIv.layoutParams = it
        }
        imageIv.setImageResource(resId)
    }

    override val itemViewType: Int
        get() = itemType

    override fun buildOptionItems(item: TLCFMsgBean): List<MessageOptionItem> {
        val moreFunctionData = item.moreFunctionData
        // Any function message with a nonzero funcType gets no options; emotes and funcType 0 get
        // add-emotion and reply.
        return if (moreFunctionData!=null&&moreFunctionData.funcType!=0) emptyList()
        else listOf(
            MessageOptionItem.MessageOptionAddEmotion,
            MessageOptionItem.MessageOptionReply
        )
    }


    companion object {

        /**
         * 处理表情点击事件
         */
        private fun onEmoteClick(faceData: TLDCEmoteHotImgData, view: View) {
            // Rapid taps are dropped before the face data is posted.
            if (!ClickThrottle.isRapidClick()) {
                // The emote data goes to the default EventBus, reaching subscribers of
                // TLDCEmoteHotImgData.
                EventBus.getDefault().post(faceData)
            }
        }
    }

}

/*
 * Lists greeting texts for a hello dialog, in voice mode when mode is 1 and in text mode
 * otherwise. convert picks the text and the play icon, then applyStyle sets the selection mark,
 * its visibility and the text colour from item.isVoice and the active ThemeUtil style. Style E
 * takes its own path: it leaves the mark's visibility alone and instead swaps the play icon by
 * isVoice.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.ckujth.yu.R.id as IdRes
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import app.ext.ViewExt
import app.media.AppContextHolder
import theme.ThemeUtil
import zyxd.ycm.live.utils.XPreference

class HelloDialogHiAdapter(data: MutableList<TLDCUserHelloContentVoV3>, private var mode: Int) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.comnearby_hello_dialog_hi_item, data) {

    private var mOssPath: String by XPreference("oss_path", "")

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        val yuanVoiceImg = holder.getView<ImageView>(IdRes.yuanVoiceImg)
        val selectIv = holder.getView<ImageView>(IdRes.selectIv)
        val contentText = holder.getView<TextView>(IdRes.yuanHiTxt)
        // Mode 1 shows voiceText and the play icon, using the ui12 icon in styles A to D. In style
        // E, applyStyle replaces the icon chosen here.
        if (mode == 1) {
            contentText.text = item.voiceText
            yuanVoiceImg.visibility = View.VISIBLE
            if (ThemeUtil.isStyleA() || ThemeUtil.isStyleB() || ThemeUtil.isStyleC() || ThemeUtil.isStyleD()) {
                yuanVoiceImg.setImageResource(R.mipmap.comnearby_lib_icon_hello_voice_play_icon_ui12)
            } else {
                yuanVoiceImg.setImageResource(R.mipmap.comnearby_app_ic_play_voice)
            }
        } else {
            contentText.text = item.content
            yuanVoiceImg.visibility = View.GONE
        }
        applyStyle(item, selectIv, yuanVoiceImg, contentText)
    }

    /**
     * Runs after convert has chosen the play icon, so its setImageResource calls on voiceIv take
     * effect last.
     */
    private fun applyStyle(item: TLDCUserHelloContentVoV3, selectIv: ImageView, voiceIv: ImageView, contentText: TextView) {
        selectIv.setImageResource(
            if (ThemeUtil.isStyleA() || ThemeUtil.isStyleB() || ThemeUtil.isStyleC() || ThemeUtil.isStyleD()) {
                R.mipmap.comnearby_icon_hello_right_ui12
            } else {
                R.mipmap.comnearby_icon_hello_right
            }
        )
        // Outside style E the check mark shows only for voice items; under style E the mark keeps
        // whatever visibility the layout or recycled view had.
        if (!ThemeUtil.isStyleE()) {
            ViewExt.showIf(selectIv, item.isVoice)
        }
        // Voice items get the accent colour: color_FF4382 in styles C and D, main_color otherwise.
        // Text items get main_color2.
        if (item.isVoice) {
            contentText.setTextColor(
                if (ThemeUtil.isStyleC() || ThemeUtil.isStyleD()) {
                    AppContextHolder.instance.context.getColor(R.color.color_FF4382)
                } else {
                    AppContextHolder.instance.context.getColor(R.color.main_color)
                }
            )
            // Only mode 1 together with style E replaces the play icon: voice items get the normal
            // icon and text items get the other one.
            if (mode == 1) {
                if (ThemeUtil.isStyleE()) {
                    voiceIv.setImageResource(R.mipmap.comnearby_lib_icon_hello_voice_normal)
                }
            }
        } else {
            contentText.setTextColor(AppContextHolder.instance.context.getColor(R.color.main_color2))
            if (mode == 1) {
                if (ThemeUtil.isStyleE()) {
                    voiceIv.setImageResource(R.mipmap.comnearby_lib_icon_hello_voice)
                }
            }
        }
    }
}

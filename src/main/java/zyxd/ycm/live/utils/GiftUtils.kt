/*
 * Drives the gift banners of a RewardLayout. initGiftListener installs an adapter that clones
 * incoming SendGiftBean items, fills a banner view for a new gift and merges repeated sends into a
 * running count. checkUnique treats two beans as the same gift when both id and uniqueKey match.
 * onUpdate adds the new send size to the stored count and replays the count animation. The entry
 * and exit animations read the context stored by initGiftListener, and clearContext drops that
 * context together with the cached lists.
 */
package zyxd.ycm.live.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView

import com.ckujth.yu.R
import com.jaltavel.baselibrary.view.RewardLayout

import anim.AnimationFactory
import anim.GiftTextAnimator

import app.media.DebugLog
import app.media.ImageHelper

import widget.SendGiftBean

class GiftUtils {
    val giftErrors = mutableMapOf<Int, Int>()
    private val giftIds = mutableListOf<Int>()

    //大礼物缓存
    private var largeGift = mutableListOf<SendGiftBean>()

    //是否显示礼物特效
    private var isShowGiftAnim = false

    /**
     * Set by initGiftListener and nulled by clearContext. After clearContext, the addAnim and
     * outAnim calls pass null to AnimationFactory.
     */
    private var mContext: Context? = null

    fun clearContext() {
        largeGift.clear()
        giftErrors.clear()
        giftIds.clear()
        mContext = null
    }

    /**
     * Splits seconds into zero-padded minutes and seconds, so 125 becomes "02:05". Minutes are not
     * capped at 59: 3700 gives "61:40".
     */
    fun formatTime(time: Int): String {
        val min = time / 60
        val second = time % 60
        return "${if (min < 10) "0$min" else "$min"}:${if (second < 10) "0$second" else second}"
    }

    fun initGiftListener(gift_content: RewardLayout, context: Context) {
        mContext = context
        gift_content.setGiftAdapter(object : RewardLayout.GiftAdapter<SendGiftBean> {
            override fun generateBean(bean: SendGiftBean?): SendGiftBean? {
                // When cloning fails, the stack trace is printed and null is returned instead of a
                // copy.
                try {
                    return bean?.clone() as SendGiftBean
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
                return null
            }

            @SuppressLint("SetTextI18n")
            override fun onInit(
                    view: View?,
                    bean: SendGiftBean?
            ): View {
                Log.i("initGiftListener", "onInit$bean")
                val imageView = view?.findViewById<View>(R.id.iv_gift_img) as ImageView
                val countView = view.findViewById<View>(R.id.tv_gift_amount) as TextView
                val nickView = view.findViewById<View>(R.id.tv_user_nick) as TextView
                val giftName = view.findViewById<View>(R.id.tv_gift_name) as TextView
                val avatar = view.findViewById<View>(R.id.gift_my_avatar) as ImageView
                // sendGiftSize is the size of this one send. It also seeds giftCount, the running
                // total that onUpdate adds to.
                countView.text = "x" + bean?.sendGiftSize()

                if (bean != null) {
                    bean.setGiftCount(bean.sendGiftSize())
                }

                // The URL is giftImg, then "?", then giftQuery. Every "svga" in the whole string,
                // query included, becomes "png", so "a/b.svga?x" loads "a/b.png?x" as a static
                // image.
                var url = bean!!.giftImg() + "?" + bean.giftQuery()
                if (!TextUtils.isEmpty(url) && url.contains("svga")) {
                    url = url.replace("svga", "png")
                }

                DebugLog.logFlow("礼物飘窗的 onInit：" + url)
                ImageHelper.loadImageInverted(imageView, url)
                ImageHelper.loadImageFlat(avatar, bean.myAvatar())
                nickView.text = bean.nick()
                giftName.text = bean.giftName()
                return view
            }

            @SuppressLint("SetTextI18n")
            override fun onUpdate(
                    view: View?,
                    theGift: SendGiftBean?,
                    newGift: SendGiftBean?
            ): View {
                val imageView = view?.findViewById<View>(R.id.iv_gift_img) as ImageView
                val countView = view.findViewById<View>(R.id.tv_gift_amount) as TextView
                // Example: a banner whose stored count is 3 and a new send of 2 display x5, and 5
                // is written back as giftCount for the next merge.
                val totalCount = theGift!!.giftCount() + newGift!!.sendGiftSize()

                Log.i("initGiftListener", "onUpdate  theGiftCount${theGift.giftCount()}")
                Log.i("initGiftListener", "onUpdate  theSendGiftSize${theGift.sendGiftSize()}")
                countView.text = "x" + totalCount

                // The same svga-to-png swap as in onInit, but loaded with the gift placeholder
                // image shown while it loads.
                loadImg(imageView, (theGift.giftImg() + "?" + theGift.giftQuery()).replace("svga", "png"))
                DebugLog.logFlow("现在礼物的地址：" + theGift.giftImg())
                DebugLog.logFlow("礼物飘窗的 onUpdate：" + theGift.giftImg())
                val animator = GiftTextAnimator()
                animator.animate(countView)
                theGift.setGiftCount(totalCount)
                return view
            }

            // The whole banner animates in at once, while the image starts 500 ms later. The count
            // animation runs only when the image's entry animation ends.
            override fun addAnim(targetView: View?) {
                val tvGiftCount = targetView?.findViewById<View>(R.id.tv_gift_amount) as TextView
                val ivGiftImg = targetView.findViewById<View>(R.id.iv_gift_img) as ImageView
                DebugLog.logFlow("礼物飘窗的 addAnim：")
                val originView: Animation =
                    AnimationFactory.inAnimation(mContext)
                val imgAnim: Animation =
                    AnimationFactory.inAnimation(mContext)
                val textAnimator = GiftTextAnimator()
                imgAnim.startOffset = 500
                imgAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // 图片入场动画结束后播放数量动画
                        textAnimator.animate(tvGiftCount)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                targetView.startAnimation(originView)
                ivGiftImg.startAnimation(imgAnim)
            }

            // The exit animation is rebuilt from the stored context on each call.
            override fun outAnim(): AnimationSet {
                return AnimationFactory.outAnimation(mContext)
            }

            override fun checkUnique(bean: SendGiftBean?, other: SendGiftBean?): Boolean {
                //当礼物id和唯一key都相等时则判断为同一礼物
                return bean!!.id() == other!!.id() && bean.uniqueKey() == other.uniqueKey()
            }

            // Only logs the finished banner's id, name, nick and final count.
            override fun onKickEnd(bean: SendGiftBean?) {
                Log.e(
                        "zyfff",
                        "onKickEnd:" + bean?.id() + "," + bean?.giftName() + "," + bean?.nick() + "," + bean?.giftCount()
                )
            }

            override fun onComboEnd(bean: SendGiftBean?) {
            }
        })
    }

    /**
     * Used only by onUpdate. onInit loads its image through loadImageInverted without a
     * placeholder.
     */
    private fun loadImg(
            imageView: ImageView,
            ivImgUrl: String
    ) {
        ImageHelper.loadImageWithPlaceholder(imageView, ivImgUrl, R.mipmap.comnearby_lib_iv_bg_gift)
    }
}

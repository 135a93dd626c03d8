/*
 * Binds one topic bean into a row with two text fields, two counts and a rounded cover image, and
 * registers the whole item layout for child clicks on every bind.
 */
package app.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCTopicSquareData
import app.media.AnchorSide
import app.media.ImageHelper

/**
 * 功能：话题广场列表适配器
 * 说明：负责渲染话题广场 Item 的封面、标题、描述、参与数等信息。
 */
class TopicSquareAdapter(topicList: MutableList<TLDCTopicSquareData>) :
    BaseQuickAdapter<TLDCTopicSquareData, BaseViewHolder>(R.layout.comnearby_holder_item_topic_square, topicList) {

    /**
     * e and f are stringified with unit suffixes, e.g. 12 gives "12条动态" and 3 gives "3人参与".
     */
    override fun convert(holder: BaseViewHolder, item: TLDCTopicSquareData) {
        // Kotlin: 设置文本字段
        holder.setText(R.id.topicName, item.b)
            .setText(R.id.topicDes, item.c)
            .setText(R.id.topicNumber, item.e.toString() + "条动态")
            .setText(R.id.topicJoinNumber, item.f.toString() + "人参与")

        // Kotlin: 加载封面图并设置圆角
        ImageHelper.loadCornerImage(holder.getView<ImageView>(R.id.topicSquareIv), item.d, AnchorSide.ALL, 10)

        // Kotlin: 子项点击事件注册
        addChildClickViewIds(R.id.layout_item)
        bindViewClickListener(holder, R.id.layout_item)
    }
}

package zyxd.ycm.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VipTagAdapter
import com.jaltavel.baselibrary.bean.TLDCVipTag
import listener.LoadDataFinishListener
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil

/**
 * The VIP tab of the VIP centre: the privileges of the tier (AppUtil.tagListVip), then those it
 * lacks (AppUtil.tagListNormal); from ("mine" or "person") names the page that shows it.
 */
open class VipTagFragment : Fragment() {
    private var listener: LoadDataFinishListener? = null
    private var selectedPosition = 0
    private val tags = mutableListOf<TLDCVipTag>()

    /** The privileges of the tier: contact exchange with the other sex, sign-in +10 (+20 is SVIP's). */
    protected open fun privileges(): List<TLDCVipTag> {
        val lacking = AppUtil.tagListNormal.map { it.tagTitle }
        return AppUtil.tagListVip.filterIndexed { i, tag -> tag.tagTitle !in lacking && i != otherExchange() && i != 10 }
    }

    protected open fun lacking(): List<TLDCVipTag> = AppUtil.tagListNormal

    /** The contact-exchange entry of the other sex: 3 is with male guests, 4 with female guests. */
    protected fun otherExchange(): Int = if (CacheData.mSex == 0) 4 else 3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, 3)
        tags.clear()
        tags.addAll(privileges())
        tags.addAll(lacking())
        list.adapter = VipTagAdapter(tags)
        listener?.loadDataFinish(getPrivilegeCount())
        return list
    }

    fun getPrivilegeCount(): Int = privileges().size

    fun setLoadDataFinishListener(listener: LoadDataFinishListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    companion object {
        fun newInstance(position: Int, from: String): VipTagFragment = VipTagFragment().withArgs(position, from)

        internal fun <T : Fragment> T.withArgs(position: Int, from: String): T {
            arguments = Bundle().apply {
                putInt("position", position)
                putString("from", from)
            }
            return this
        }
    }
}

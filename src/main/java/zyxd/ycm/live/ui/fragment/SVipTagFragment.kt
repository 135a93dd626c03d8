package zyxd.ycm.live.ui.fragment

import com.jaltavel.baselibrary.bean.TLDCVipTag
import zyxd.ycm.live.ui.fragment.VipTagFragment.Companion.withArgs
import zyxd.ycm.live.utils.AppUtil

/** The SVIP tab of the VIP centre: every privilege (AppUtil.tagListVip), none lacking. */
class SVipTagFragment : VipTagFragment() {

    override fun privileges(): List<TLDCVipTag> =
        AppUtil.tagListVip.filterIndexed { i, _ -> i != otherExchange() && i != 9 }

    override fun lacking(): List<TLDCVipTag> = emptyList()

    companion object {
        fun newInstance(position: Int, from: String): SVipTagFragment = SVipTagFragment().withArgs(position, from)
    }
}

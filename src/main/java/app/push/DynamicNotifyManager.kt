/*
 * Backs the interaction-notification list screen through the DynamicNotifyImpl hooks: it merges
 * newly loaded messages into the caller's list by id, switches the shared placeholder views for
 * the current load, opens a message's post detail and hides the comment input. Callers reach one
 * lazily created instance, which holds no list state, so the caller passes its list in and keeps
 * owning it. The retry button wired in showErrorView goes through onRetryClick, which checks the
 * network before asking the caller's callback to reload.
 */
package app.push

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callback.PayCallback
import app.media.AppUtils
import app.media.DebugLog
import app.media.NetworkStatus
import app.media.ToastUtils
import app.ui.SoftKeyboardManager
import com.ckujth.yu.R
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCUserMoney
import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.ui.activity.DynamicNotifyImpl
import zyxd.ycm.live.utils.MFGT

open class DynamicNotifyManager private constructor() : DynamicNotifyImpl {

    /** The user's unread counters: the wallet's last fetch of the package (null before). */
    open val userMoney: TLDCUserMoney?
        get() = WalletManager.getInstance().userMoney

    /**
     * Maps the list type code to its empty-state text: 0, 1 and 2 each have their own string, and
     * any other value falls back to the energy text. A null activity yields an empty string
     * without reading resources.
     */
    private fun getNullTipText(activity: Activity?, type: Int): String {
        if (activity == null) return ""
        return when (type) {
            0 -> { // 点赞的提示
                AppUtils.getString(R.string.notify_like_null)
            }

            1 -> { // 评论的提示
                AppUtils.getString(R.string.notify_comment_null)
            }

            2 -> { // @我的提示
                AppUtils.getString(R.string.notify_ait_null)
            }

            else -> {
                AppUtils.getString(R.string.dynamic_energy_null)
            }
        }
    }

    companion object {
        /**
         * Shared instance, created on the first getInstance call and kept afterwards.
         */
        private var instance: DynamicNotifyManager? = null

        fun getInstance(): DynamicNotifyManager? {
            if (instance == null) {
                synchronized(DynamicNotifyManager::class.java) {
                    instance = DynamicNotifyManager()
                }
            }
            return instance
        }
    }

    /**
     * Appends to list, in place, each addList entry whose id matches no existing entry, and
     * returns that same list object. Ids are compared with TextUtils.equals, so two null ids count
     * as equal. For example, list ids [a, b] plus addList ids [b, c] gives [a, b, c].
     */
    override fun getDedList(list: MutableList<TLDCDynamicNotifyMsg>, addList: MutableList<TLDCDynamicNotifyMsg>): MutableList<TLDCDynamicNotifyMsg>? {
        // Snapshot of list taken before appending; the id scan runs over this copy, so entries
        // appended in this call are not compared with later entries of addList.
        val newList: MutableList<TLDCDynamicNotifyMsg> = ArrayList(list)
        DebugLog.logInfo("DynamicNotifyManager_去重__总列表= " + list.size)
        DebugLog.logInfo("DynamicNotifyManager_去重__加载新增的列表= " + addList.size + "__列表= " + addList)
        DebugLog.logInfo("DynamicNotifyManager_去重__new的列表= " + newList.size)
        for (newMsg in addList) {
            var canAdd = true
            for (oldMsg in newList) {
                if (TextUtils.equals(newMsg.id, oldMsg.id)) {
                    DebugLog.logInfo("DynamicNotifyManager_去重__id相同= " + newMsg.id + "原数据id= " + oldMsg.id)
                    canAdd = false
                    break
                }
            }
            if (canAdd) list.add(newMsg)
        }
        DebugLog.logInfo("DynamicNotifyManager_去重__最终得到的列表= " + list.size)
        return list
    }

    /**
     * A non-empty list hides the shared placeholder nullLl in both branches, and an empty list
     * shows it. Views are looked up with safe calls, so a layout lacking any of them just skips
     * that step.
     */
    override fun showErrorView(activity: Activity?, loadType: Int, list: MutableList<TLDCDynamicNotifyMsg>, type: Int, refreshCallback: PayCallback?) {
        if (activity == null) return
        // loadType 1 shows the type-specific empty text with the button hidden; any other loadType
        // shows the generic error text and a visible retry button.
        if (loadType == 1) {
            if (list.size > 0) {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.GONE
            } else {
                DebugLog.logInfo("DynamicNotifyManager_互动通知列表数据为空：--" + list.size)
                activity.findViewById<TextView>(LiveR.id.nullTip)?.text = getNullTipText(activity, type)
                activity.findViewById<ImageView>(LiveR.id.nullIcon)?.setImageResource(R.mipmap.comnearby_lib_icon_null_home_empty)
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn)?.visibility = View.GONE
            }
        } else {
            if (list.size > 0) {
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.GONE
            } else {
                DebugLog.logInfo("DynamicNotifyManager_互动通--网络情况--无网--列表没数据= " + list.size)
                activity.findViewById<LinearLayout>(LiveR.id.nullLl)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullTip)?.text = AppUtils.getString(R.string.error_null)
                activity.findViewById<ImageView>(LiveR.id.nullIcon)?.setImageResource(R.mipmap.comnearby_lib_icon_null_home_empty)
                activity.findViewById<TextView>(LiveR.id.nullBtn)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(LiveR.id.nullBtn)?.text = AppUtils.getString(R.string.error_btn)
                activity.findViewById<TextView>(LiveR.id.nullBtn)?.setOnClickListener { v ->
                    onRetryClick(refreshCallback, v)
                }
            }
        }
    }

    /**
     * 点击重试
     */
    private fun onRetryClick(refreshCallback: PayCallback?, v: View) {
        DebugLog.logInfo("DynamicNotifyManager_点击重试--网络情况--" + !NetworkStatus.hasNetworkCapability())
        // With no network the tap only shows a toast and the callback is not called; otherwise the
        // caller is asked to reload with onUpdate(1).
        if (!NetworkStatus.hasNetworkCapability()) {
            ToastUtils.showMessage(AppUtils.getString(R.string.no_network_toast))
            return
        }
        refreshCallback?.onUpdate(1)
    }

    /**
     * pos is read before any check, so it must be a valid index into dataList. An entry whose j
     * flag is set only shows the deleted toast and no navigation happens.
     */
    override fun jumpToDynamicDetailAt(activity: Activity?, dataList: MutableList<TLDCDynamicNotifyMsg>, pos: Int) {
        if (dataList[pos].j) {
            ToastUtils.showMessage("该动态已被删除")
            return
        }
        DebugLog.logInfo("DynamicNotifyManager_跳转动态详情页：pos= " + pos + "__数据= " + dataList[pos])
        MFGT.gotoDynamicDetailAt(activity, dataList[pos].k, dataList[pos].q)
    }

    /**
     * Both views are assigned to non-null types, so if either is missing the assignment throws and
     * the catch leaves the screen as it was. The keyboard is hidden only when one has been
     * requested, then the input container is collapsed.
     */
    override fun hideInputView(activity: Activity?) {
        if (activity == null) return
        try {
            val inputLayout: LinearLayout = activity.findViewById(R.id.dynamicCommentInputParent)
            val commentEd: EditText = activity.findViewById(R.id.dynamicCommentInput)
            // 隐藏输入框
            if (SoftKeyboardManager.isKeyboardShowRequested()) {
                SoftKeyboardManager.hideKeyboard(activity, commentEd)
            }
            inputLayout.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

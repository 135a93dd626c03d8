/*
 * Declares what a notice-page helper must provide: merging a page of notices into an existing
 * list, showing an error or empty view with a refresh callback, opening a post's detail for a list
 * position, and hiding the input view.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import app.callback.PayCallback
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg

/** What the interaction-notice page asks of DynamicNotifyManager. */
interface DynamicNotifyImpl {
    fun getDedList(list: MutableList<TLDCDynamicNotifyMsg>, addList: MutableList<TLDCDynamicNotifyMsg>): MutableList<TLDCDynamicNotifyMsg>?

    fun showErrorView(activity: Activity?, loadType: Int, list: MutableList<TLDCDynamicNotifyMsg>, type: Int, refreshCallback: PayCallback?)

    fun jumpToDynamicDetailAt(activity: Activity?, dataList: MutableList<TLDCDynamicNotifyMsg>, pos: Int)

    fun hideInputView(activity: Activity?)
}

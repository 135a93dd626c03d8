/*
 * Base fragment that inflates the subclass layout and calls initView once the view exists. It
 * registers with EventBus for the life of each view and loads data lazily: loadData runs once per
 * view, only when the view exists and the user-visible hint is true. Network reconnects call
 * reload, and network errors call the onNetWorkError hook. Flags are reset in onDestroyView, so a
 * recreated view loads again.
 */
package zyxd.ycm.live.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jaltavel.baselibrary.event.TLCFNetWorkErrorEve
import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent

import dialog.LoadingDialogManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.lang.ref.WeakReference

abstract class BaseFragment : Fragment() {
    /**
     * Created on first access, which in the shown code is onDestroy, and holds whatever context is
     * attached at that moment.
     */
    private val weakContext: WeakReference<Context?> by lazy {  //初始化弱引用对象
        WeakReference<Context?>(context)
    }
    private val loadingDialog by lazy { LoadingDialogManager.getInstance() }
    private var loadingMessage: String = "玩命加载中..."
    /**
     * Together with the user-visible hint, these two flags gate loadIfReady.
     */
    private var isViewCreated = false
    private var isDataLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?

    ): View? {
        // The container is passed as parent so the root's layout_* attributes from XML are applied.
        return inflater.inflate(attachLayoutRes(), container, false)
    }

    // 监听网络变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(messageEvent: TLCFNetworkChangeEvent) {
        // Only reconnects trigger a reload; disconnects are ignored here.
        if (messageEvent.isConnected) {
            reload()
        }
    }

    /**
     * 网络错误
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun NetWorkErrorEve(messageEvent: TLCFNetWorkErrorEve) {
        onNetWorkError()
    }

    open fun onNetWorkError() {}

    /**
     * 页面
     */
    abstract fun attachLayoutRes(): Int //绑定页面

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * Unregistering here pairs with the registration in onViewCreated, and clearing the flags lets
     * the next view load again.
     */
    override fun onDestroyView() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        isViewCreated = false
        isDataLoaded = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        if (weakContext != null)
            weakContext.clear()
    }

    /**
     * 是否使用EventBus
     * @return
     */
    open fun useEventBus(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true;
        initView()
        if (useEventBus()) {
            // The isRegistered check avoids registering twice when a view is created again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        loadIfReady()
    }

    /**
     * 页面数据
     */
    abstract fun loadData()

    /**
     * Calls loadData directly, bypassing the isDataLoaded gate.
     */
    open fun reload() = loadData()

    /**
     * If the hint turns true before the view exists, nothing loads until onViewCreated calls
     * loadIfReady.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadIfReady()
        }
    }

    private fun loadIfReady() {
        // For example, the view is created while hidden, so nothing loads; the hint then turns
        // true, so data loads and isDataLoaded is set; later hints are ignored until
        // onDestroyView.
        if (userVisibleHint && isViewCreated && !isDataLoaded) {
            isDataLoaded = true
            loadData()
        }
    }
}

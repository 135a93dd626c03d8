/*
 * Fetches a list of candidate API domains from a remote node file, falling back to a copy cached
 * as JSON in AppPrefs, then resolves each domain by DNS on a worker thread to mark which ones are
 * usable. It prefers the entry matching the stored request domain if that entry resolves, and
 * otherwise takes the first entry that resolves. An atomic flag keeps start from running twice at
 * once. The result is posted as an EventDomainState, and applyDomain switches the app's base URL
 * only when AppInit.domainFail is set.
 */
package app.domain

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.jaltavel.baselibrary.bean.TLDCChangeNetInfo
import com.jaltavel.baselibrary.bean.TLDCChangeNetItem
import com.jaltavel.baselibrary.event.EventDomainState
import app.media.AppPrefs
import app.media.BooleanStore
import app.media.DebugLog
import app.media.JsonParser
import app.push.AppConfig
import app.push.SplashAdManager
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import task.BackgroundTaskRunner
import zyxd.ycm.live.utils.AppInit
import zyxd.ycm.live.utils.HttpDownloader
import zyxd.ycm.live.utils.NetHelper

class DomainSwitcher {

    /**
     * Filled by the worker thread while it holds this list's lock, but getDomainItems hands it out
     * live without locking.
     */
    private val domainItems: MutableList<TLDCChangeNetItem> = ArrayList()
    /**
     * Set by start's compareAndSet and cleared on every exit path of the worker; stop also clears
     * it, so a new run can begin while an old thread is still working.
     */
    private val running = AtomicBoolean(false)
    private var workerThread: Thread? = null

    // Returns the resolved IP address of the domain, or an empty string if it cannot be resolved
    private fun resolveHostAddress(domain: String): String {
        // Stays empty when getByName throws UnknownHostException, which callers treat as "not
        // usable".
        var result = ""
        try {
            result = InetAddress.getByName(domain).hostAddress
            DebugLog.logPrint("当前的信息ip地址信息协议：$result")
            return result
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        }
        DebugLog.logPrint("当前的信息ip地址信息协议,失败：$result")
        return result
    }

    /**
     * Stores both the bare domain and the full formalDomain, points AppPrefs, AppConfig and
     * NetHelper at formalDomain, then resets splash and init state; a null item changes nothing.
     */
    fun applyDomain(item: TLDCChangeNetItem?) {
        if (item == null) return
        DebugLog.logPrint("当前正在返回的数据信息啊网络切换:" + item.formalDomain)
        // 保存域名及完整域名
        BooleanStore.putString("key_change_net_domain", item.domain)
        BooleanStore.putString("key_change_net_complete_domain", item.formalDomain)

        DebugLog.logPrint("网络请求 changeNet:" + item.formalDomain)
        AppPrefs.baseUrl = item.formalDomain
        AppConfig.overrideDomain = item.formalDomain
        NetHelper.reset(item.formalDomain, 4)

        SplashAdManager.getInstance().reset(ActivityUtils.getTopActivity())
        AppInit.getInstance().resetInit()
    }

    fun stop() {
        try {
            running.set(false)
            workerThread?.interrupt()
            workerThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start(callback: (() -> Unit)?) {
        // In the dev environment no switching happens and the callback is never invoked.
        if (AppConfig.isDevEnv()) return
        // A call made while a run is active returns at once, and its callback is dropped.
        if (!running.compareAndSet(false, true)) return

        try {
            workerThread?.interrupt()
            workerThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fileUrl = AppConfig.domainNodeUrl
        val self = this
        // The lock on domainItems is held for the whole download and DNS pass.
        val thread = Thread { synchronized(self.domainItems) {
            self.domainItems.clear()

            // 下载文件内容
            val downloadFiles = HttpDownloader().downloadFiles(fileUrl)
            // An empty download falls back to the cached list, whose items already carry
            // formalDomain because they were saved after it was built.
            if (TextUtils.isEmpty(downloadFiles)) {
                val changeNetInfo2 = AppPrefs.changeNetInfo
                if (TextUtils.isEmpty(changeNetInfo2)) {
                    self.running.set(false)
                    return@Thread
                }
                try {
                    // The !! turns a null parse into an exception that is caught below and ends
                    // the run.
                    val info = JsonParser.fromJson<TLDCChangeNetInfo>(changeNetInfo2, TLDCChangeNetInfo::class.java)!!
                    val list = info.a
                    if (list != null && list.isNotEmpty()) {
                        self.domainItems.addAll(list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    self.running.set(false)
                    return@Thread
                }
            } else {
                try {
                    // Elements come back as generic objects, so each one is serialized again and
                    // read back as TLDCChangeNetItem.
                    val jsonArray = JsonParser.fromJson<MutableList<Any?>>(
                        downloadFiles,
                        MutableList::class.java
                    )!!
                    for (obj in jsonArray) {
                        if (obj == null) continue
                        val temp = JsonParser.toJson(obj)
                        val itemObj =
                            JsonParser.fromJson<TLDCChangeNetItem>(temp, TLDCChangeNetItem::class.java)
                        (itemObj as (TLDCChangeNetItem)).formalDomain =
                            (itemObj as (TLDCChangeNetItem)).https_protocol_header + (itemObj as (TLDCChangeNetItem)).domain + File.separator
                        self.domainItems.add(itemObj as (TLDCChangeNetItem))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    self.running.set(false)
                    return@Thread
                }

                // The cache is rewritten only when the download produced at least one item.
                if (self.domainItems.size > 0) {
                    val changeNetInfo = TLDCChangeNetInfo()
                    changeNetInfo.a = self.domainItems
                    val infoStr = JsonParser.toJson(changeNetInfo)
                    AppPrefs.changeNetInfo = infoStr
                }
            }

            // With no items, the run ends with no callback and no event.
            if (self.domainItems.size <= 0) {
                self.running.set(false)
                return@Thread
            }

            // 选择可用域名
            val requestDomain = AppPrefs.requestDomain
            var state = false
            var appChangeNetItemTiem: TLDCChangeNetItem? = null
            try {
                // The copy holds the same item objects, so the isUseful flags also show up in
                // domainItems.
                val list: MutableList<TLDCChangeNetItem> = ArrayList()
                // copy current list
                for (it in self.domainItems) {
                    list.add(it)
                }
                for (i in list.indices) {
                    val bean = list[i]
                    DebugLog.logPrint("当前正在返回的数据信息啊网络切换：" + bean + ".domain")
                    val address: String = self.resolveHostAddress(bean.domain)
                    // state depends only on whether the entry matches requestDomain, not on
                    // whether it resolved; the last matching entry wins.
                    state = if (!TextUtils.isEmpty(address)) {
                        bean.isUseful = true
                        list[i] = bean
                        TextUtils.equals(requestDomain, bean.formalDomain)
                    } else {
                        bean.isUseful = false
                        list[i] = bean
                        TextUtils.equals(requestDomain, bean.formalDomain)
                    }
                    if (state) {
                        appChangeNetItemTiem = bean
                    }
                }
                // When the matching entry is missing or unresolvable, the first resolvable entry
                // is used instead.
                if (appChangeNetItemTiem == null || !appChangeNetItemTiem.isUseful) {
                    for (bean in list) {
                        if (bean.isUseful) {
                            appChangeNetItemTiem = bean
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // After an exception, the finally block still clears the flag and posts the
                // callback, but no domain event is sent.
                return@Thread
            } finally {
                // The flag is cleared and the callback queued before the domain event is posted.
                self.running.set(false)
                BackgroundTaskRunner.post { callback?.invoke() }
            }

            if (appChangeNetItemTiem == null || !appChangeNetItemTiem.isUseful) {
                EventBus.getDefault().post(EventDomainState(false))
            } else {
                // A usable domain is applied only after an earlier failure; otherwise success is
                // just reported.
                if (AppInit.domainFail) {
                    self.applyDomain(appChangeNetItemTiem)
                }
                EventBus.getDefault().post(EventDomainState(true))
            }
        } }
        workerThread = thread
        try {
            thread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the live list, which a running worker may be clearing or filling.
     */
    fun getDomainItems(): List<TLDCChangeNetItem> {
        return domainItems
    }

    fun refresh() {
        start(null)
    }
}

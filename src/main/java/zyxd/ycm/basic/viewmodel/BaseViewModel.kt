package zyxd.ycm.basic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.DebugLog
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCHttpResult2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Runs a page's server requests as coroutines on the main thread, ended when the view model is cleared. */
abstract class BaseViewModel : ViewModel() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** block's answer, whatever its code; a failed request is logged. */
    protected fun <T> launchLive(block: suspend () -> T): LiveData<T> =
        launchLiveWithError({ DebugLog.logError("请求失败：" + it.message) }, false, block)

    /** block's answer; a failed request, or an answer whose code is not 0 (with its message), goes to onError. */
    protected fun <T> launchLiveWithError(onError: (Exception) -> Unit, block: suspend () -> T): LiveData<T> =
        launchLiveWithError(onError, true, block)

    private fun <T> launchLiveWithError(onError: (Exception) -> Unit, checkCode: Boolean, block: suspend () -> T): LiveData<T> {
        val live = MutableLiveData<T>()
        scope.launch {
            try {
                val result = block()
                val failure = when (result) {
                    is TLDCHttpResult<*> -> if (result.code != 0) result.msg else null
                    is TLDCHttpResult2<*> -> if (result.code != 0) result.msg else null
                    else -> null
                }
                if (checkCode && failure != null) throw IllegalStateException(failure)
                live.value = result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
        return live
    }

    protected fun launchTask(block: suspend () -> Unit) {
        scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DebugLog.logError("请求失败：" + e.message)
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}

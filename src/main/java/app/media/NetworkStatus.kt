/*
 * Answers connectivity questions through static companion helpers: whether the active network is
 * validated, whether it is Wi-Fi, and whether any connection exists. The validated check reads the
 * NetworkCapabilities of the active network, and the Wi-Fi check reads the older
 * activeNetworkInfo. The remaining helpers all delegate to NetworkUtil with the application
 * context taken from ViewExt.
 */
package app.media

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ext.ViewExt
import logger.LogUtil
import com.efs.sdk.base.core.util.NetworkUtil

class NetworkStatus {
    companion object NetworkChecker {

        fun hasNetworkCapability(): Boolean {
            val connectivityManager =
                ViewExt.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            var flag = false

            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // getNetworkCapabilities returns null when there is no active network, so flag stays
            // false in that case.
            if (networkCapabilities != null) {
                // VALIDATED means the system confirmed internet access on this network, not merely
                // that a link exists.
                flag = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                LogUtil.logInfo("网络情况1= $flag")
            }
            LogUtil.logInfo("网络情况2= $flag")

            return flag

        }

        @SuppressLint("MissingPermission")
        fun isWifiConnected(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Only a Wi-Fi active network counts, so having no active network or being on mobile
            // data both return false.
            if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun isNetworkConnected(): Boolean {
            return NetworkUtil.isConnected(ViewExt.appContext())
        }

        @JvmStatic
        fun isNetworkConnectedCtx(context: Context): Boolean {
            return NetworkUtil.isConnected(ViewExt.appContext())
        }

        @JvmStatic
        fun isNetworkConnectedWithContext(context: Context): Boolean {
            return NetworkUtil.isConnected(ViewExt.appContext())
        }

        /**
         * isConnected, isNetworkAvailable and isNetworkConnectedThree are plain aliases of
         * isNetworkConnectedCtx.
         */
        @JvmStatic
        fun isConnected(context: Context) = isNetworkConnectedCtx(context)

        fun isNetworkAvailable(context: Context) = isNetworkConnectedCtx(context)

        fun isNetworkConnectedThree(context: Context) = isNetworkConnectedCtx(context)

        private val TIMEOUT_MS = 3000
        private var typeOne = 1
        private var typeTwo = 2
        private var typeThree = 3
        private var typeFour = 4
    }
}

/*
 * Reads install-attribution data for this package from an app-market content provider chosen by
 * device brand, and returns it as a JSON string. The public getTrackId picks one of two provider
 * URIs, or returns an empty string for any other brand. The private overload queries that URI,
 * copies the first row's click, download, install and wise_params columns into JSON, and stores
 * the result in trackData. trackData is shared for the whole process, so once it is non-empty no
 * further queries run.
 */
package zyxd.ycm.live.utils

import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import app.media.AppUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import app.media.DebugLog

object HuaWeiTrackUtils {

    private const val TAG = "HuaWeiTrackUtils_"
    private const val URI_HUAWEI = "content://com.huawei.appmarket.commondata/item/5" // 应用市场内部数据
    private const val URI_HONOR = "content://com.hihonor.appmarket.commondata/item/wisepackage"
    private var trackData: String? = null

    @JvmStatic
    fun getTrackId(): String? {
        if (IMFunc.isBrandHuawei()) {
            return getTrackId(URI_HUAWEI)
        } else if (IMFunc.isBrandHonor()) {
            return getTrackId(URI_HONOR)
        } else {
            return ""
        }
    }

    /**
     * Returns the cached trackData whenever it is non-empty. The package name is the only
     * selection argument and the selection string is null, so how the package name filters rows is
     * up to the provider.
     */
    private fun getTrackId(uri_s: String): String? {
        if (!TextUtils.isEmpty(trackData)) {
            return trackData
        }
        var cursor: Cursor? = null
        try {
            val packageName: String = AppUtils.getAppPackageName()
            val uri = Uri.parse(uri_s)
            cursor = Utils.getApp().contentResolver.query(
                uri,
                null,
                null,
                arrayOf(packageName),
                null
            )
            if (cursor != null) {
                cursor.moveToFirst()
                DebugLog.logErrorWithTag("HuaWeiTrackUtils_", "packageName= $packageName")
                val jsonObject = JSONObject()
                when {
                    // The two providers lay out their columns differently. The first URI keeps the
                    // times at indexes 1 to 3 and wise_params at 4, while the second starts at
                    // index 0. Each branch therefore checks for the column count it needs.
                    uri_s == URI_HUAWEI && cursor.getColumnCount() >= 5 -> {
                        val click_time = cursor.getString(1)
                        val install_time = cursor.getString(2)
                        val download_time = cursor.getString(3)
                        val wise_params = cursor.getString(4)
                        jsonObject.put("click_time", click_time)
                        jsonObject.put("download_time", download_time)
                        jsonObject.put("install_time", install_time)
                        jsonObject.put("wise_params", wise_params)
                    }

                    uri_s == URI_HONOR && cursor.getColumnCount() >= 4 -> {
                        val click_time = cursor.getString(0)
                        val download_time = cursor.getString(1)
                        val install_time = cursor.getString(2)
                        val wise_params = cursor.getString(3)
                        jsonObject.put("click_time", click_time)
                        jsonObject.put("download_time", download_time)
                        jsonObject.put("install_time", install_time)
                        jsonObject.put("wise_params", wise_params)
                    }

                    else -> {
                        DebugLog.logErrorWithTag("HuaWeiTrackUtils_", "AppGallery not support")
                    }
                }
                // Even when neither branch matched, this stores "{}". That string is non-empty, so
                // later calls return it without querying again.
                trackData = jsonObject.toString()
            }
        } catch (e: Exception) {
            // 读取失败时返回已有的 trackData
        } finally {
            // On an exception trackData keeps its previous value, so a failed first query leaves
            // it null and the next call tries again. The cursor is closed in every case.
            if (cursor != null) {
                cursor.close()
            }
        }
        return trackData
    }

}

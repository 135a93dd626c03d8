/*
 * Lets the library file provider initialize only when ThemeUtil.shouldIntercept() is false;
 * otherwise attachInfo logs an error and skips the parent setup.
 */
package zyxd.ycm.live.utils

import android.content.Context
import android.content.pm.ProviderInfo
import com.blankj.utilcode.util.UtilsFileProvider
import app.media.DebugLog
import theme.ThemeUtil

class UtilsFileProvider2 : UtilsFileProvider(){
    override fun attachInfo(context: Context, info: ProviderInfo) {
        if(ThemeUtil.shouldIntercept()){
            DebugLog.logError("拦截初始化")
        }else{
            super.attachInfo(context,info)
        }
    }
}

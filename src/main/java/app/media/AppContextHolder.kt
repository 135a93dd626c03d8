package app.media

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The application context. It comes from ActivityStack once the App has registered itself there,
 * and otherwise from utilcode's Utils, which finds the running Application on its own.
 * INSTANCE, instance and appContext are the same holder under the names the callers use.
 */
class AppContextHolder private constructor() {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val appContext: Companion = this

        val context: Context
            @JvmName("contextValue") get() = getApplication()

        @JvmStatic
        fun getApplication(): Application = ActivityStack.getApplication() ?: Utils.getApp()

        @JvmStatic
        fun getContext(): Context = getApplication()

        @JvmStatic
        fun getAppContext(): Context = getApplication()

        @JvmStatic
        fun getApplicationContext(): Context = getApplication().applicationContext

        @JvmStatic
        fun get(): Context = getApplication()

        /** The page in front (the home page once it is up). */
        @JvmStatic
        fun getActivity(): android.app.Activity? = ActivityStack.getMainActivity()
    }
}

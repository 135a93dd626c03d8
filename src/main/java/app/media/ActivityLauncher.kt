/*
 * Launches activities and adds fragments from anywhere in the app, choosing the context to start
 * from at call time. startActivity asks getCurrentContext for a context. That prefers the unpaused
 * activity found by reflection over the framework's activity records, and falls back to
 * AppContextHolder. launchFromContext then adds FLAG_ACTIVITY_NEW_TASK whenever that context is
 * not an Activity.
 */
package app.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ext.getAppContext
import java.lang.reflect.InvocationTargetException

object ActivityLauncher {

    @JvmStatic
    fun startActivity(intent: Intent){
        val context = getCurrentContext()
        launchFromContext(intent,context,null)
    }

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added only in that case; a non-null option bundle is passed through to startActivity.
     */
    private fun launchFromContext(intent: Intent, context: Context,option:Bundle?) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (option != null){
            context.startActivity(intent, option)
        }else{
            context.startActivity(intent)
        }
    }

    /**
     * A null fragment leaves the begun transaction uncommitted, so nothing is added.
     */
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment?, layoutId: Int) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragment?.let {
            fragmentTransaction.add(layoutId, it)
            fragmentTransaction.commit()
        }
    }

    /**
     * Builds an explicit intent for a fully qualified class name in the app's own package, with
     * FLAG_ACTIVITY_NEW_TASK always set so any context can start it.
     */
    fun createIntent(classname: String): Intent{
        val intent = Intent()
        intent.setClassName(getAppContext(), classname)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }


    fun getCurrentContext(): Context {
        getCurrentActivity()?.let {
            return it
        }
       return AppContextHolder.getContext()
    }

    /**
     * Returns the activity of the first record in ActivityThread's mActivities map whose paused
     * field is false, or null when no record is unpaused or any of the caught reflection
     * exceptions is thrown.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getCurrentActivity(): Activity? {
        try {
            // 通过以下方式能获得当前APP所有已经打开的Activity
            val clazz = Class.forName("android.app.ActivityThread")
            val activityThread = clazz.getMethod("currentActivityThread").invoke(null)
            val activitiesField = clazz.getDeclaredField("mActivities").apply {
                isAccessible = true
            }
            val aimActivityMap = activitiesField[activityThread] as Map<*, *>
            for (value in aimActivityMap.values) {
                val activityRecordClass: Class<*>? = value?.javaClass
                val pausedField = activityRecordClass?.getDeclaredField("paused")?.apply {
                    isAccessible = true
                }
                if (pausedField?.getBoolean(value) == false) {
                    val activityField = activityRecordClass!!.getDeclaredField("activity").apply {
                        isAccessible = true
                    }
                    val activity = activityField[value]
                    return activity as? Activity
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return null
    }
}

package app.media

import android.app.Activity
import android.view.ViewGroup

/** The content frame of an activity, where the overlay views of the app are added. */
object RootViewHelper {
    fun getRootView(activity: Activity): ViewGroup? = activity.findViewById(android.R.id.content)
}

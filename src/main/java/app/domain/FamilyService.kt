package app.domain

import android.app.Activity
import app.im.FamilyInviteListener
import app.media.AppUtils
import app.media.DebugLog
import java.lang.ref.WeakReference

/**
 * Family-group actions of the web page: adding a member sends the family invite through the
 * page's FamilyInviteListener. The page is held weakly; once it is gone nothing is sent.
 * The third constructor argument is not used.
 */
class FamilyService(activity: Activity, private val listener: FamilyInviteListener, extra: Any?) {

    private val pageRef = WeakReference(activity)

    private fun pageAlive(): Boolean = !AppUtils.isActivityDead(pageRef.get())

    /** A positive user id on a live page goes on to onAdd; anything else is dropped. */
    fun addMember(userId: Long, onAdd: () -> Unit) {
        if (userId <= 0 || !pageAlive()) {
            DebugLog.logFlow("添加家族成员：无效的用户 $userId")
            return
        }
        onAdd()
    }

    /** Sends the family invite to every id; onSent runs afterwards when given. */
    fun addMembers(ids: List<Long>?, message: String?, onSent: (() -> Unit)?) {
        val targets = ids?.filter { it > 0 }.orEmpty()
        if (targets.isEmpty() || !pageAlive()) {
            return
        }
        DebugLog.logFlow("添加家族成员：$targets $message")
        listener.sendFamilyInvite(targets)
        onSent?.invoke()
    }
}

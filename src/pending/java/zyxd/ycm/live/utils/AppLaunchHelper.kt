/*
 * Navigation helpers that pack Bundle or Intent extras and start screens through ActivityUtils.
 * The two dynamic-detail routes post an EventBus event first. launchDynamicDetails passes the
 * dynamic list through the shared BusinessHelper.dynamicList rather than the bundle, replacing its
 * contents before the activity starts. Medal details resolve the worn medal to its type entry and
 * level index inside a MemorialWall. The real-person and real-name routes choose a target from
 * stored preference types and do nothing for unknown values.
 */
package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.jaltavel.baselibrary.bean.TLDCMedalTypeVOList
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond

import bus.EventBus

import events.CloseHomeEvent
import events.DynamicListEvent

import auth.RealAuthNavigator

import app.media.DebugLog
import app.media.PreferenceStore

import zyxd.fish.chat.data.bean.TLDCMedalInviteData
import zyxd.ycm.live.data.MemorialWall
import zyxd.ycm.live.ui.activity.ActivityDynamicDetails
import zyxd.ycm.live.ui.activity.DynamicDetailActivity
import zyxd.ycm.live.ui.activity.EditLabelActivity
import zyxd.ycm.live.ui.medal.MedalDetailsActivity

/**
 * App 统一跳转工具类
 */
object AppLaunchHelper {

    /**
     * The list travels through the shared BusinessHelper.dynamicList, while position and
     * bundleData go in the bundle. The detail screen therefore has to read the list from that
     * shared holder.
     */
    @JvmStatic
    fun launchDynamicDetails(
        dynamicList: List<TLDCPersonaDynamicRespond>,
        bundleData: TLDCPersonaDynamicRespond?,
        userId: Long,
        position: Int,
        isDynamicNext: Boolean = false
    ) {
        EventBus.getDefault().post(DynamicListEvent())
        val bundle = Bundle().apply {
            putLong("key_user_id", userId)
            putInt("key_position", position)
            putParcelable("key_bundle_data", bundleData)
            putBoolean("key_dynamic_next", isDynamicNext)
        }
        // Cleared and refilled rather than reassigned, so anything holding the same list object
        // sees the new contents.
        BusinessHelper.dynamicList.clear()
        BusinessHelper.dynamicList.addAll(dynamicList)
        ActivityUtils.startActivity(bundle, ActivityDynamicDetails::class.java)
    }

    /**
     * 跳转编辑标签页
     */
    @JvmStatic
    fun launchEditLabelActivity() {
        val bundle = Bundle().apply {
            putBoolean("key_medal_type", true)
        }
        ActivityUtils.startActivity(bundle, EditLabelActivity::class.java)
    }

    /**
     * 跳转徽章详情（从 MemorialWall）
     */
    @JvmStatic
    fun launchMedalDetails(wearMedal: TLDCMedalInviteData?, memorialWall: MemorialWall?) {
        // Returns without navigating when either input is null or no medal type in the wall
        // matches the worn medal's type.
        if (memorialWall == null || wearMedal == null) return
        val medalTypeVOList = memorialWall.medalTypeVOList?.firstOrNull {
            it.medalType == wearMedal.medalType
        } ?: return
        // The index is the worn level's position in the type's level list. It falls back to 0 when
        // that level is missing or the list is null. For example, levels [1, 2, 3] with medalLevel
        // 3 give index 2.
        val levelIndex = medalTypeVOList.medalLevelList?.let { levelList ->
            val wearLevel = levelList.firstOrNull { it.level == wearMedal.medalLevel }
            if (wearLevel != null) levelList.indexOf(wearLevel) else 0
        } ?: 0
        // userName may be null when the wall has no tagUser.
        launchMedalDetailsActivity(wearMedal.userId, medalTypeVOList, memorialWall.tagUser?.name, levelIndex)
    }

    /**
     * 带等级索引的徽章详情跳转
     */
    private fun launchMedalDetailsActivity(
        userId: Long,
        medalTypeVO: TLDCMedalTypeVOList,
        userName: String?,
        levelIndex: Int = 0
    ) {
        val bundle = Bundle().apply {
            putBoolean("key_medal_type", true)
            putParcelable("key_bundle_data", medalTypeVO)
            putLong("key_user_id", userId)
            putString("key_user_name", userName)
            putInt("key_position", levelIndex)
        }
        ActivityUtils.startActivity(bundle, MedalDetailsActivity::class.java)
    }

    /**
     * 跳转真人认证页
     */
    @JvmStatic
    fun launchRealAuth(activity: Activity?) {
        // Stored type 1 opens the navigator with code 3 and type 2 opens it with code 15. Any
        // other stored value does nothing.
        when (PreferenceStore.realAuthType()) {
            1 -> RealAuthNavigator.navigateTo(activity, 3, false)
            2 -> {
                DebugLog.logFlow("三项认证弹框--跳转真人认证页面")
                RealAuthNavigator.navigateTo(activity, 15, false)
            }
        }
    }

    /**
     * 跳转实名认证页
     */
    @JvmStatic
    fun launchRealNameAuth(activity: Activity?) {
        val realNameAuthType = PreferenceStore.realNameAuthType()
        DebugLog.logFlow("三项认证弹框--跳转实名认证页面")
        // Type 1 opens the navigator with code 2, and type 2 goes to the women's real-name
        // verification flow. Any other value only produces the log line above.
        when (realNameAuthType) {
            1 -> RealAuthNavigator.navigateTo(activity, 2, false)
            2 -> {
                DebugLog.logFlow("三项认证弹框--女号--跳转支付宝实名认证页面")
                AppUtil.goToRealNameVerifyWoman(activity, "")
            }
        }
    }

    /**
     * 跳转动态详情
     */
    @JvmStatic
    fun toDynamicDetailActivity(
        context: Context?,
        item: TLDCPersonaDynamicRespond?,
        showInput: Boolean = false
    ) {
        // A null item returns before CloseHomeEvent is posted. Otherwise the whole item is passed
        // as an extra alongside its a and p fields.
        if (item == null) return
        EventBus.getDefault().post(CloseHomeEvent())
        val intent = Intent(context, DynamicDetailActivity::class.java).apply {
            putExtra("dynamicId", item.a)
            putExtra("dynamicUserId", item.p)
            putExtra("dynamicUserInfo", item)
            putExtra("key_dynamic_show_input", showInput)
        }
        ActivityUtils.startActivity(intent)
    }
}

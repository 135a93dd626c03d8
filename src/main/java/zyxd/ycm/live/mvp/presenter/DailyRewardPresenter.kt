/*
 * Handles three account actions for a ContactDetailsView: claiming a task reward, setting contact
 * details and submitting a face-comparison photo for real-person verification. Each method shows
 * the shared loading dialog on the main activity first. It then runs a FindModel request with
 * retryWhen(RetryWithDelay()) and dismisses the dialog in both the success and error callbacks.
 * The dialog stays up while retries are pending. The dialog is dismissed before the root-view
 * check, so it closes even when no view is attached. Only then are results sent to the view, as
 * showError for a non-zero code or failure and a method-specific success callback for code 0.
 */
package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.media.ActivityStack
import app.media.DebugLog
import com.jaltavel.baselibrary.bean.TLDCChangeContactData
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import dialog.LoadingDialogManager
import contract.ContactDetailsView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.model.FindModel

class DailyRewardPresenter : BasePresenter<ContactDetailsView>() {

    /**
     * One FindModel is built on the first request and is reused by all three methods.
     */
    private val modelLazy = lazy {
        FindModel()
    }

    fun claimTaskReward(context: Activity, request: TLDCTaskInfoRequest) {
        val msg = "开始领取任务结果：$request"
        DebugLog.logInfo(msg)
        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        val disposable = model.sendTaskReward(request)
            .retryWhen(RetryWithDelay())
            .subscribe({ t ->
                val msg = "领取任务结果:${t.code}"
                DebugLog.logInfo(msg)
                // The dialog is dismissed before the view check so it does not stay open when the
                // view is gone.
                LoadingDialogManager.getInstance().dismiss()
                getRootView()?.let { mv ->
                    if (t.code != 0) {
                        // For a non-zero code the server's code, msgCode and msg go straight to
                        // the view. For example, code 3 calls showError(3, msgCode, msg), and
                        // sendTaskRewardSuccess is skipped.
                        mv.showError(t.code, t.msgCode, t.msg)
                    } else {
                        mv.sendTaskRewardSuccess(t.data)
                    }
                }
            }) { throwable ->
                LoadingDialogManager.getInstance().dismiss()
                getRootView()?.let { mv ->
                    mv.showError(0, 0, throwable.message.toString() + "")
                }
            }
        addSubscription(disposable)
    }

    //设置联系方式
    fun setContactMethod(context: Activity, changeContactData: TLDCChangeContactData) {
        val msg = "设置联系方式-请求：$changeContactData"
        DebugLog.logInfo(msg)
        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        val disposable = model.setContactDetails(changeContactData)
            .retryWhen(RetryWithDelay())
            .subscribe({ t ->
                val msg = "设置联系方式-请求结果:${t.code} msg:${t.msg}\n数据：${t.data}"
                DebugLog.logInfo(msg)
                LoadingDialogManager.getInstance().dismiss()
                getRootView()?.let { mv ->
                    if (t.code != 0) {
                        mv.showError(t.code, t.msgCode, t.msg)
                    } else {
                        // On success the view gets the code and msg instead of the response data.
                        mv.setContactDetailsSuccess(t.code, t.msg)
                    }
                }
            }) { throwable ->
                LoadingDialogManager.getInstance().dismiss()
                getRootView()?.let { mv ->
                    mv.showError(0, 0, throwable.message.toString() + "")
                }
            }
        addSubscription(disposable)
    }

    fun uploadFaceAuth(
        context: Activity, uploadUserAuthData: TLDCUploadUserAuthData, clickView: View,
        iconPath: String
    ) {
        val msg =
            "真人认证-提交人脸比对照片请求：$uploadUserAuthData"
        DebugLog.logPrint(msg)
        LoadingDialogManager.getInstance().show(ActivityStack.getMainActivity())
        val disposable = model.uploadUserAuthData(uploadUserAuthData)
            .retryWhen(RetryWithDelay())
            .subscribe({ t ->
                val msg =
                    "真人认证-提交人脸比对照片请求结果:${t.code} msg:${t.msg}\n数据：${t.data}"
                DebugLog.logPrint(msg)
                LoadingDialogManager.getInstance().dismiss()
                // The avatar path is cached on every server reply, whatever the code, and before
                // the root-view check. A non-zero code or a detached view still updates
                // CacheData.mAvatarReview. An empty iconPath leaves the cached value as it was. On
                // the error callback it is not touched.
                if (!TextUtils.isEmpty(iconPath)) {
                    CacheData.mAvatarReview = iconPath
                    DebugLog.logTrace(
                        "头像--认证头像= $iconPath" + "赋值= ${CacheData.mAvatarReview}"
                    )
                }
                getRootView()?.let { mv ->
                    if (t.code != 0) {
                        // clickView is made clickable again only on failure, here and in the error
                        // callback, and only while a root view exists. On success its clickable
                        // state is left unchanged.
                        clickView.isClickable = true
                        mv.showError(t.code, t.msgCode, t.msg)
                    } else {
                        // The success callback receives the code, msg and the response data.
                        mv.uploadUserAuthDataSuccess(t.code, t.msg, t.data)
                    }
                }
            }) { throwable ->
                LoadingDialogManager.getInstance().dismiss()
                getRootView()?.let { mv ->
                    clickView.isClickable = true
                    mv.showError(0, 0, throwable.message.toString() + "")
                }
            }
        addSubscription(disposable)
    }

    private val model: FindModel
        get() = modelLazy.value
}

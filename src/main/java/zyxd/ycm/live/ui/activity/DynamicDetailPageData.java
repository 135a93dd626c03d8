/*
 * Process-wide singleton that holds the open post's ids, its cached post object and the callbacks
 * shared between the detail page and other code. load fetches the post detail and, while a
 * callback is registered, posts a DynamicCommentEvent and hands the reply to that callback.
 * recycle clears every field, so replies that arrive afterwards are ignored.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCDynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCDynamicDetailRespond;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntStringBoolean;

import app.api.ApiCallback;
import app.api.ApiRequests;

import event.DynamicCommentEvent;
import org.greenrobot.eventbus.EventBus;

import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;

/**
 * 动态详情页的数据
 */
public class DynamicDetailPageData {


    private final String TAG = "DynamicDetailPageData_";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DynamicDetailPageData ourInstance;

    /**
     * Boxed Long; recycle sets it to 0L rather than null.
     */
    private Long userId;
    private String dynamicId;
    /**
     * Receives each successful detail reply; while null, replies are dropped without posting
     * events.
     */
    private CallBackObj callback;
    /**
     * Read by the detail page after each reply to pass on comment count, F value and liked flag.
     */
    private CallbackIntStringBoolean likeCommentBack;
    private CallbackInt dynamicCommentCallback;

    private TLDCPersonaDynamicRespond dynamicRespond;
    /**
     * Creates the instance on first use; the lock is taken only while the field is still null.
     */
    public static DynamicDetailPageData getInstance() {
        if (ourInstance == null) {
            synchronized (DynamicDetailPageData.class) {

                ourInstance = new DynamicDetailPageData();
            }
        }
        return ourInstance;
    }

    private DynamicDetailPageData() {
    }

    /**
     * 获取动态详情
     *
     * @param userId    用户id
     * @param dynamicId 动态id
     */
    public void load(long userId, String dynamicId) {
        ApiRequests.getDynamicDetail(
                new TLDCDynamicDetailRequest(AppUtils.getMyUserId(),
                        dynamicId),
                new ApiCallback() {
                    @Override
                    public void onFail(String errMsg, int code, int requestId) {
                        super.onFail(errMsg, code, requestId);
                        // A failure only shows the server message as a toast and does not call the
                        // callback.
                        ToastUtils.showMessage(errMsg);
                    }

                    @Override
                    public void onSuccess(Object o, String msg, int code, int requestId) {
                        super.onSuccess(o, msg, code, requestId);
                        DebugLog.logFlow(TAG + "刷新评论数据 拉取数据成功");
                        // Replies that are null or not a detail response are ignored.
                        if (o == null || !(o instanceof TLDCDynamicDetailRespond)) return;

                        // Checked before the event is posted, so after recycle neither the event
                        // nor the callback fires.
                        if (DynamicDetailPageData.this.callback == null) return;
                        TLDCDynamicDetailDynamicInfo dynamicInfo = ((TLDCDynamicDetailRespond) o).getB();
                        if (dynamicInfo != null) {

                            // The event carries the requested post id and the reply's count G.
                            DynamicCommentEvent dynamicCommentEvent = new DynamicCommentEvent(dynamicId, dynamicInfo.getG());
                            EventBus.getDefault().post(dynamicCommentEvent);
                        }

                        DebugLog.logFlow(TAG + "刷新评论数据 回调刷新");
                        DynamicDetailPageData.this.callback.onBack(o);
                    }
                });
    }

    /**
     * 清空页面数据
     */
    public void recycle() {
        this.userId = 0L;
        this.dynamicId = null;
        this.dynamicRespond = null;
        this.callback = null;
        this.likeCommentBack = null;
        this.dynamicCommentCallback = null;
    }

    public CallBackObj getCallback() {
        return callback;
    }

    public CallbackInt getDynamicCommentCallback() {
        return dynamicCommentCallback;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public TLDCPersonaDynamicRespond getDynamicRespond() {
        return dynamicRespond;
    }

    public CallbackIntStringBoolean getLikeCommentBack() {
        return likeCommentBack;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCallback(CallBackObj callback) {
        this.callback = callback;
    }

    public void setDynamicCommentCallback(CallbackInt dynamicCommentCallback) {
        this.dynamicCommentCallback = dynamicCommentCallback;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicRespond(TLDCPersonaDynamicRespond dynamicRespond) {
        this.dynamicRespond = dynamicRespond;
    }

    public void setLikeCommentBack(CallbackIntStringBoolean likeCommentBack) {
        this.likeCommentBack = likeCommentBack;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

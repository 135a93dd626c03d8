/*
 * Loads one page of a user's dynamics through FindPresenter and hands the reply to whichever
 * RequestCallback was stored last. fetchDynamics works under a class lock and decides whether to
 * send. If it sends, it records the ids, builds pendingRequest and passes it to requestDynamics.
 * The response handler there acts only if its request is still pendingRequest, so a newer request
 * silences an older one. An identical request is skipped while one is in flight and less than ten
 * seconds old, and the last successful reply is kept in data.
 */
package app.api;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.media.DebugLog;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

/**
 * 动态信息处理管理器<br/>
 */
public class DynamicListLoader {
    private static DynamicListLoader instance;
    /**
     * Last successful reply, assigned only after the callback has run; nothing in this class reads
     * it back.
     */
    private TLDCPersonaDynamicRespondList data;
    /**
     * Static, so it is one flag for the whole class: set when a request is sent, cleared by its
     * reply or when isTimedOut finds the last send ten seconds old.
     */
    private static boolean loading;
    /**
     * Replaced by every fetchDynamics call with a non-null callback, including calls that send
     * nothing, so replies go to the callback stored last.
     */
    private RequestCallback callback;
    private long lastRequestTime;
    /**
     * Identity of the newest request; replies that belong to any other request object are dropped.
     */
    private TLDCPersonaDynamicRequest pendingRequest;
    /**
     * Ids and lastId of the newest request, compared to decide whether a new call repeats it.
     */
    private long pendingUserId;
    private long pendingFetchId;
    private int pendingLastId;
    //请求过期时间
    private final static long expiredTime = 10000;


    private void requestDynamics(TLDCPersonaDynamicRequest data) {
        FindPresenter presenter = new FindPresenter();
        final TLDCPersonaDynamicRequest request = data;
        presenter.requestPersonaDynamic(data, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int requestTag) {
                super.onFail(msg, code, requestTag);
                // Reference comparison. For example, fetch(1,2,0) and then fetch(1,2,5) before the
                // first reply: pendingRequest now points at the second object, so the first reply
                // stops here and loading stays set for the second.
                if (request != pendingRequest) {
                    return;
                }
                loading = false;
                if (callback != null) {
                    callback.onFail(msg, code, requestTag);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                super.onSuccess(data, msg, code, requestId);
                if (request != pendingRequest) {
                    return;
                }
                DebugLog.logInfo("用户动态信息:" + data.toString());
                loading = false;
                if (callback != null) {
                    callback.onSuccess(data, msg, code, requestId);
                }
                // Stored after the callback, so a callback reading data still sees the previous
                // reply.
                DynamicListLoader.this.data = (TLDCPersonaDynamicRespondList) data;
            }
        });
    }

    private DynamicListLoader() {
        //单例模式
    }

    /**
     * 动态管理
     *
     * @return 返回管理实例
     */
    public static DynamicListLoader getInstance() {
        if (instance == null) {
            synchronized (DynamicListLoader.class) {
                if (instance == null) instance = new DynamicListLoader();
            }
        }
        return instance;
    }


    /**
     * 获取
     *
     * @param userId         自己id
     * @param fetchId        获取用户id
     * @param lastId         上一个动态
     * @param requestCallback 主页接口回调
     */
    public synchronized void fetchDynamics(long userId, long fetchId, int lastId, RequestCallback requestCallback) {
        synchronized (DynamicListLoader.class) {
            if (requestCallback != null) {
                this.callback = requestCallback;
            }
            // lastRequestTime starts at 0, so the first call always counts as expired. Later, a
            // request sent at t=0 and repeated at t=10000 ms is sent again, and the t=0 reply is
            // then dropped.
            if (isTimedOut()) {
                //如果超时，直接进行处理
                loading = false;
            }
            // A call with the same ids and lastId as an in-flight request sends nothing. Its
            // callback replaces the stored one and receives that request's result.
            if (loading && userId == pendingUserId && fetchId == pendingFetchId && lastId == pendingLastId) {
                //正在请求数据，直接忽略
                DebugLog.logInfo("正在加载在线用户,请稍后");
                return;
            }
            // State is recorded before the send so the response handler can match its request
            // against pendingRequest.
            loading = true;
            lastRequestTime = System.currentTimeMillis();
            pendingUserId = userId;
            pendingFetchId = fetchId;
            pendingLastId = lastId;
            pendingRequest = new TLDCPersonaDynamicRequest(userId, fetchId, lastId);
            requestDynamics(pendingRequest);
        }
    }

    /**
     * 超时判断
     */
    private boolean isTimedOut() {
        return (System.currentTimeMillis() - lastRequestTime) >= expiredTime;
    }
}

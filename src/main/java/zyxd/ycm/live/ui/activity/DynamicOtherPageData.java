/*
 * Keeps one user's post list across paged requests and gives the whole list to a callback after
 * each response. getRefresh moves the page cursor and asks ApiRequests for that page. On success
 * it uses the page number the server returns, and a returned page 1 clears the old posts before
 * the new ones are added. On failure a load-more puts the cursor back, so the same page is
 * requested next time, and the callback still receives the unchanged list.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.api.RequestCallback2;
import app.callback.PersonaDynamicCallback;
import app.media.AppConfig2;
import app.media.AppUtils;

/**
 * Someone's posts for DynamicOtherPageManager, the twin of DynamicSelfPageData: a refresh starts
 * from page 1, otherwise the next page is added; the callback hears the whole list and whether
 * more pages follow.
 */
public class DynamicOtherPageData {
    private int currentPage = 1;
    private int totalPage = 1;
    private PersonaDynamicCallback callback;
    private final List<TLDCPersonaDynamicRespond> dataList = new ArrayList<>();

    public void getRefresh(long userId, boolean refresh) {
        // Saved so that a failed load-more can restore it. For example, at page 3 a load-more asks
        // for page 4, and a failure sets the cursor back to 3.
        final int previousPage = currentPage;
        currentPage = refresh ? 1 : currentPage + 1;
        ApiRequests.requestPersonaDynamic(new TLDCPersonaDynamicRequest(AppUtils.getUserId(), userId, currentPage), new RequestCallback2() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                TLDCPersonaDynamicRespondList page = (TLDCPersonaDynamicRespondList) data;
                if (page.getB() == 1) {
                    dataList.clear();
                }
                // The server's page and total decide whether more pages follow: page 2 of 5 gives
                // true, and page 5 of 5 gives false.
                currentPage = page.getB();
                totalPage = page.getC();
                // Each successful response also updates the shared heartbeat time from getD().
                AppConfig2.lastHeartbeatTime = page.getD();
                dataList.addAll(page.getA());
                deliver();
            }

            @Override
            public void onFail(String msg, int code, int index) {
                // A failed refresh leaves the cursor at 1 while the list still holds the posts
                // already loaded.
                if (!refresh) {
                    currentPage = previousPage;
                }
                deliver();
            }
        });
    }

    private void deliver() {
        if (callback != null) {
            callback.onPersonaDynamics(dataList, currentPage < totalPage);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Clears the posts, the cursor and the callback. A request still in flight will still change
     * the list and page counters when it answers, but its result reaches no listener.
     */
    public void recycleRes() {
        dataList.clear();
        currentPage = 1;
        callback = null;
    }

    public PersonaDynamicCallback getCallback() {
        return callback;
    }

    public void setCallback(PersonaDynamicCallback callback) {
        this.callback = callback;
    }
}

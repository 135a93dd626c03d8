package app.api;

import com.jaltavel.baselibrary.bean.TLDCHttpResult;

/**
 * Delivers one answer through ResultDispatcher when run, e.g. after being posted to a handler.
 */
public class ResultTask implements Runnable {
    private final String tag;
    private final TLDCHttpResult result;
    private final RequestCallback2 callback;

    public ResultTask(String tag, TLDCHttpResult result, RequestCallback2 callback) {
        this.tag = tag;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }
}

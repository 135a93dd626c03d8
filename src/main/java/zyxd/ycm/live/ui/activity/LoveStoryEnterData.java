/*
 * Holds one shared copy of the love-story entry response and hands it to callers through
 * CallBackObj. getData answers from the in-memory copy when there is one. Otherwise, when offline,
 * it parses the JSON kept in CacheData, and in both cases it then starts a background request. A
 * successful request replaces the copy, rewrites the cached JSON and calls back on the main
 * handler. recycle drops the copy, so the next getData asks again.
 */
package zyxd.ycm.live.ui.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryEnterInfoRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.task.BackgroundExecutors;

import app.media.ActivityStack;
import app.media.AppContextHolder;
import app.media.ClickThrottle;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.NetUtil;

/**
 * 爱情故事入口数据
 */
public class LoveStoryEnterData {

    /**
     * Created by getInstance; every caller shares this object and its respond and backFromShareWeb
     * state.
     */
    private static  LoveStoryEnterData ourInstance ;

    //标记从爱情故事网页返回来的
    private boolean backFromShareWeb = false ;

    public static LoveStoryEnterData getInstance()
    {
       // When no instance exists yet, one is created inside a lock on the class; otherwise the
       // stored one is returned.
       if(ourInstance == null)
       {
           synchronized (LoveStoryEnterData.class)
           {
               ourInstance = new LoveStoryEnterData();
           }
       }
       return ourInstance;
    }

    private LoveStoryEnterData()
    {

    }

    private TLDCLoveStoryEnterInfoRespond respond ;

    //获取缓存数据，
    public void getData(CallBackObj obj)
    {
        // A copy already in memory answers at once and no request is made.
        if(respond !=null )
        {
            if(obj!=null)
            {
                obj.onBack(respond);
            }
            return;
        }

        // Offline, the last response saved as JSON by request is parsed, so the caller gets data
        // to show; a parse error is printed and skipped.
        if(!NetUtil.isConnect(AppContextHolder.INSTANCE.getContext()))
        {
            String json = CacheData.INSTANCE.getLoveStoryInfo();
            DebugLog.logPrint("爱情故事缓存 数据：1");
            try {
                if (!TextUtils.isEmpty(json)) {
                    respond = new Gson().fromJson(json, TLDCLoveStoryEnterInfoRespond.class);
                    DebugLog.logPrint("爱情故事缓存 数据2");
                    if(obj!=null)
                    {
                        DebugLog.logPrint("爱情故事缓存 数据3");
                        obj.onBack(respond) ;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached both online and offline, so offline the callback can fire twice: once from the
        // cache, and again if the request later succeeds.
        startInit(obj);
    }

    /**
     * Clears the in-memory copy and the share-web flag; the JSON in CacheData stays, so an offline
     * getData can still restore it.
     */
    public void recycle()
    {
        backFromShareWeb = false ;
        respond = null;
    }


    /**
     * Returns null until a response has been loaded, and again after recycle.
     */
    public TLDCLoveStoryEnterInfoRespond getData() {
        return respond;
    }

    private void request(final CallBackObj callBackObj) {
        ApiRequests.loadLoveStoryEntry(new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int index) {
                super.onSuccess(obj, msg, code, index);
                // A null result or another type leaves respond untouched and skips the callback;
                // onFail likewise only runs the base handler.
                if(obj == null)
                {
                    return;
                }
                if (obj instanceof TLDCLoveStoryEnterInfoRespond) {
                    respond = (TLDCLoveStoryEnterInfoRespond) obj;

                    String str = new Gson().toJson(respond);
                    CacheData.INSTANCE.setLoveStoryInfo(str);
                    // The callback is posted to ActivityStack.mainHandler, so it runs there rather
                    // than on the thread that delivered the response.
                    ActivityStack.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBackObj != null) {
                                callBackObj.onBack(respond);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
            }
        });
    }

    private void startInit(final CallBackObj callBackObj) {
        BackgroundExecutors.INSTANCE.execute(() -> {
            // A rapid repeat without a callback is dropped; a request with a callback always runs.
            if (callBackObj == null && ClickThrottle.isRapidClick()) {
                return null;
            }
            request(callBackObj);
            return null;
        });
    }

    /**
     * Preloads in the background with no callback, so the result is only seen later through
     * getData; calls in quick succession are dropped by the throttle.
     */
    public void init()
    {
        startInit(null);
    }

    public boolean isBackFromShareWeb() {
        return backFromShareWeb;
    }

    public void setBackFromShareWeb(boolean backFromShareWeb) {
        this.backFromShareWeb = backFromShareWeb;
    }
}

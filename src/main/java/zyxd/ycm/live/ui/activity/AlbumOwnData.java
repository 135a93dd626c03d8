/*
 * Static helpers that fetch the logged-in user's own album, using the cached user id as both
 * viewer and owner. requestPhotoInfo hands the raw response to a callback. requestPhotoList builds
 * full URLs into the shared static photoList and passes that list on. Both deliver on the main
 * handler and show a toast on failure, and getPhotoList returns the same list.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackListString;

import app.api.ApiCallback;
import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

import app.media.ActivityStack;
import app.media.DebugLog;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;

public class AlbumOwnData {

    /**
     * One list instance is reused across requests and handed to callers, so each later
     * requestPhotoList clears and refills what earlier callers hold. It is null until the first
     * successful list request.
     */
    private static List<String> photoList;

    public static void requestPhotoInfo(CallBackObj callBackObj) {
        long myUserId = CacheData.INSTANCE.getMUserId();
        ApiRequests.loadAlbumList(myUserId,myUserId,null,new ApiCallback(){

            @Override
            public void onSuccess(Object result, String msg, int code, int index) {
                super.onSuccess(result, msg, code, index);
                // A null or non-list result ends silently, without calling the callback.
                if(null == result){
                    return;
                }
                if(result instanceof TLDCPicOrVideoList){
                    // Posted to the main handler so the callback can update views.
                    ActivityStack.mainHandler.post(() -> {
                        if(callBackObj != null){
                            callBackObj.onBack(result);
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                ToastUtils.showMessage(msg);
            }
        });
    }

    public static void requestPhotoList(CallbackListString callbackListString) {
        long myUserId = CacheData.INSTANCE.getMUserId();
        ApiRequests.loadAlbumList(myUserId, myUserId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int index) {
                super.onSuccess(result, msg, code, index);
                if(null == result){
                    return;
                }
                if(result instanceof TLDCPicOrVideoList){
                    // Names from getC, held in auditList, go first and the files from getB follow,
                    // so the list order is C then B.
                    List<String> temp = new ArrayList<>();
                    if(photoList != null){
                        // Cleared in place rather than replaced, so it stays the same instance
                        // that getPhotoList and earlier callbacks returned.
                        photoList.clear();
                    }else{
                        photoList = new ArrayList<>();
                    }
                    TLDCPicOrVideoList picOrVideo = (TLDCPicOrVideoList) result;
                    List<String> auditList = picOrVideo.getC();
                    if(auditList != null && auditList.size() > 0){
                        temp.addAll(auditList);
                    }
                    List<String> fileList = picOrVideo.getB();
                    if(fileList != null && fileList.size() > 0){
                        temp.addAll(fileList);
                    }
                    if(temp.size() > 0){
                        for (String fname : temp){
                            // The URL is getA() plus the user id, an underscore and the name; with
                            // id 42 and p.jpg this gives getA() + "42_p.jpg", the same scheme
                            // AlbumActivity uses.
                            String netPhotoUrl = picOrVideo.getA() + myUserId + "_" + fname;
                            DebugLog.logFlow("相册信息链接：" + netPhotoUrl);
                            photoList.add(netPhotoUrl);
                        }
                    }
                    // Posted even when both lists are empty, so the callback then receives an
                    // empty list.
                    ActivityStack.mainHandler.post(() -> {
                        if(callbackListString != null){
                            callbackListString.onCallback(photoList);
                        }
                    });
                }
            }

            @Override
            public void onFail(String msg, int code, int index) {
                super.onFail(msg, code, index);
                ToastUtils.showMessage(msg);
            }
        });
    }

    public static List<String> getPhotoList(){
        // May be null before any successful requestPhotoList.
        return photoList;
    }
}

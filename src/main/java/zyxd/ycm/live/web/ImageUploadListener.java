/*
 * Takes the result of an image upload and, on success, builds the image's address from the source
 * domain, a fixed folder, the user id and the upload key. It then hands that address to the
 * verification screen, which passes it on to the page's JavaScript.
 */
package zyxd.ycm.live.web;

import android.content.Context;

import app.media.AppConfig3;
import app.media.DebugLog;

import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.UploadListener;

class ImageUploadListener implements UploadListener {
    @Override
    public void uploadSuccess(String uploadKey, int tag) {
        DebugLog.logInfo("MyRealPersonVerifyWebView_上传成功fileName= " + uploadKey);
        String uploadImgUrl = "client/video-auth/img/";
        // The folder string is the same save path that MyRealPersonVerifyWebView passes to the
        // upload. The user id and an underscore come before the key.
        String imgUrl = DataUtil.getSourceDomain(context) + uploadImgUrl + AppConfig3.INSTANCE.getMUserId2() + "_" + uploadKey;
        DebugLog.logInfo("MyRealPersonVerifyWebView_上传成功imageUrl= " + imgUrl);
        owner.sendImageUrlToJs(imgUrl);
    }

    final MyRealPersonVerifyWebView owner;
    final Context context;

    ImageUploadListener(MyRealPersonVerifyWebView myRealPersonVerifyWebView, Context context) {
        this.owner = myRealPersonVerifyWebView;
        this.context = context;
    }

    @Override
    public void uploadFail(String msg) {

    }

    @Override
    public void uploadProgress(long current, long total) {

    }

}

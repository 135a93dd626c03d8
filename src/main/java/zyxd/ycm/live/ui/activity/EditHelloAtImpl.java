/*
 * Declares the operations a hello-content editing screen needs from its helper: navigating,
 * showing errors, recording and uploading voice or photos, and creating, editing, deleting and
 * listing hello contents. Every method except releasePlayer, myHelloContentCfg and getChoseId
 * takes the calling Activity. Results come back through PayCallback, except myHelloContentListV3,
 * which uses ApiCallback.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import app.api.ApiCallback;

import app.callback.PayCallback;

import java.util.List;

public interface EditHelloAtImpl {
    void jumpToSettingPage(Activity mActivity);

    void initMediaManager(Activity mActivity);

    void showError(Activity mActivity, int position, String errorMsg);

    /**
     * Unlike showErrorViewPhoto, this variant also receives currentEditId along with the list and
     * callback.
     */
    void showErrorView(Activity mActivity, int messageId, int currentEditId, List<TLDCUserHelloContentVoV3> mDataList, PayCallback mCallback);

    void releasePlayer();

    void showErrorViewPhoto(Activity mActivity, int messageId, List<TLDCUserHelloContentVoV3> mDataList, PayCallback mCallback);

    void startRecord(Activity mActivity);

    /**
     * The interface pairs this with startRecord. Only the stop call gets a callback for its
     * result.
     */
    void stopRecord(Activity mActivity, PayCallback mCallback);

    void uploadPhoto(Activity mActivity, String localId, PayCallback mCallback);

    void uploadVoice(Activity mActivity, int duration, PayCallback mCallback);

    void delHelloContent(Activity mActivity, TLDCDelHelloContentRequest request, PayCallback mCallback);

    void editHelloContent(Activity mActivity, TLDCEditHelloContentRequest request, PayCallback mCallback);

    void myHelloContentListV3(Activity mActivity, ApiCallback mCallback);

    void addHelloContent(Activity mActivity, TLDCAddHelloContentRequest request, PayCallback mCallback);

    void myHelloContentCfg(PayCallback mCallback);

    void addHelloSuccess(Activity mActivity, String voiceUrl);

    /**
     * Works from the passed list alone and returns a String.
     */
    String getChoseId(List<TLDCUserHelloContentVoV3> mDataList);
}

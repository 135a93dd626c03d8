/*
 * Single-method callback that hands a TLDCLoginRequest to its listener.
 */
package app.callback;

import com.jaltavel.baselibrary.bean.TLDCLoginRequest;

public interface LoginRequestCallback {

    void onLoginRequest(TLDCLoginRequest request);

}

/*
 * Single-method callback that hands a TLDCUserMoney value to its listener.
 */
package app.callback;

import com.jaltavel.baselibrary.bean.TLDCUserMoney;

public interface UserMoneyCallback {

    void onUserMoney(TLDCUserMoney value);

}

/*
 * Callback that delivers a list of TLDCPersonaDynamicRespond items plus a next flag.
 */
package app.callback;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;

import java.util.List;

public interface PersonaDynamicCallback {

    void onPersonaDynamics(List<TLDCPersonaDynamicRespond> items, boolean next);

}

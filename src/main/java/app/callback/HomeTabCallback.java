/*
 * Single-method callback that delivers a TLDCHomeTabObjectList to its listener.
 */
package app.callback;

import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;

public interface HomeTabCallback {

    void onHomeTabList(TLDCHomeTabObjectList respond);

}

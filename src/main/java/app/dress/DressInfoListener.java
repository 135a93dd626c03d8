/*
 * Callback interface that receives a TLDCMyDressInfoData object through onDressInfo.
 */
package app.dress;

import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData;

public interface DressInfoListener {
    void onDressInfo(TLDCMyDressInfoData info);
}

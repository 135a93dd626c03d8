package contract

import com.jaltavel.baselibrary.bean.TLDCBannerList
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList

/**
 * View side of HomePresenter: banners, likes and the post feed. Also imported as
 * contracts.BannerView and app.listener.UpdateListener.
 */
interface HomeCallback {
    fun showError(errorCode: Int, errorCreate: Int, showInfo: String)

    fun getbannerListSuccess(banner: TLDCBannerList, proFlasFlag: Int)

    fun uploadHeartFail()

    fun getdynamicPlazaSuccess(list: TLDCPersonaDynamicRespondList) {}

    fun showLoading() {}

    fun hideLoading() {}
}

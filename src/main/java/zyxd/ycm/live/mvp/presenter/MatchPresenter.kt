/*
 * Each call registers its request with addDisposable so BasePresenter can dispose of it. The
 * result goes to the view only while getView() is non-null: code 0 reaches the success method and
 * any other code reaches showError2.
 */
package zyxd.ycm.live.mvp.presenter

import app.api.ApiRequests
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo
import contract.MatchView
import zyxd.ycm.live.base.BasePresenter

/** Sets or deletes one of my video covers (a = me, b = the video); code 0 is a success. */
class MatchPresenter : BasePresenter<MatchView>() {

    /**
     * Sets the chosen video as the cover through ApiRequests.useVideoCover2.
     */
    fun useVideoCover(request: TLDCRequestUserInfo) {
        addDisposable(ApiRequests.useVideoCover2(request) { code, msg ->
            getView()?.let { if (code == 0) it.getuseVideoCoverSuccess(answer(code, msg)) else it.showError2(code, msg) }
        })
    }

    fun delVideoCover(request: TLDCRequestUserInfo) {
        addDisposable(ApiRequests.deleteVideoCover(request) { code, msg ->
            getView()?.let { if (code == 0) it.getdelVideoCoverSuccess(answer(code, msg)) else it.showError2(code, msg) }
        })
    }

    /**
     * Wraps code and msg in a TLDCRefreshHello, so both success callbacks get the same result
     * type.
     */
    private fun answer(code: Int, msg: String?) = TLDCRefreshHello(code, msg)
}

/*
 * Declares only callbacks: six success results, two error forms, hideLoading, sureExitRoom, and
 * followOther taking a Long code.
 */
package contract

import com.jaltavel.baselibrary.bean.TLDCMyVideoCoverList
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCStartMatch

/** A page that MatchPresenter answers: the video-cover and quick-match results. */
interface MatchView {
    /**
     * showError carries two codes where showError2 carries one.
     */
    fun showError(errCode: Int, code: Int, msg: String)
    fun showError2(code: Int, msg: String)
    fun hideLoading()
    fun getmyVideoCoverListSuccess(userInfo: TLDCMyVideoCoverList)
    fun getstartQuickMatchSuccess(userInfo: TLDCStartMatch)
    /**
     * Cancelling a match and uploading, using or deleting a cover all answer with the same
     * TLDCRefreshHello type.
     */
    fun getcancelQuickMatchSuccess(userInfo: TLDCRefreshHello)
    fun getuploadVideoCoverSuccess(userInfo: TLDCRefreshHello)
    fun getuseVideoCoverSuccess(userInfo: TLDCRefreshHello)
    fun getdelVideoCoverSuccess(userInfo: TLDCRefreshHello)
    fun sureExitRoom()
    fun followOther(code: Long)
}

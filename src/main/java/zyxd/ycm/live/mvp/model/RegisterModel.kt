/*
 * Stateless: neither call remembers the other, so the caller must keep the code and the binding in
 * order; each returns an unsubscribed Observable from RetrofitHelper.service().
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCBindAccount
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper
import zyxd.ycm.live.mvp.bean.Code

/** Server calls of the phone binding: the verify code, then the binding. */
class RegisterModel {
    /**
     * The body is a Code built from the user id and the phone number.
     */
    fun getVerifyCode(code: Code): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().getVerifyCode(code).compose(SchedulerUtils.ioToMain())

    fun bindAccount(bind: TLDCBindAccount): Observable<TLDCHttpResult<Any>> =
        RetrofitHelper.service().bindAccount(bind).compose(SchedulerUtils.ioToMain())
}

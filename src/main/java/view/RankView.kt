package view

/**
 * View side of RankPresenter: call records, guards and visitors, or the failure.
 */
interface RankView {
    fun showError(code: Int, msgCode: Int, msg: String)

    fun getCallRecordListSuccess(data: Any?)

    fun getGuardListSuccess(data: Any?)

    fun getvisiterListSuccess(data: Any?)
}

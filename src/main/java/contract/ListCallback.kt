package contract

/**
 * View side of HelloPresenter: greeting lists, add/edit/delete, accost and voice sign, or the
 * failure (showError2 for a server code, showError for a stream error).
 */
interface ListCallback {
    fun showError(code: Int, msgCode: Int, msg: String)

    fun showError2(code: Int, msg: String)

    fun getHelloContentAdviceListSuccess(data: Any?)

    fun getaddHelloContentSuccess()

    fun getmyHelloContentListSuccess(data: Any?)

    fun getquickAccostToUserSuccess()

    fun getuploadVoiceSignSuccess(data: Any?)
}

package contract

/**
 * View side of FindPresenter's next-user-list request.
 */
interface PersonaView {
    fun showError(errorCode: Int, method: Int, msg: String)

    /** data is the response's data object as the model delivers it. */
    fun getNextUserListSuccess(data: Any?)
}

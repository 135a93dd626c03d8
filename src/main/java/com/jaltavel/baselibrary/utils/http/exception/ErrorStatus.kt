package com.jaltavel.baselibrary.utils.http.exception

/**
 * Error kinds XExceptionHandle reports with a failed request.
 */
object ErrorStatus {
    /** Any other failure. */
    const val UNKNOWN_ERROR = 1002

    /** The server's answer could not be used (parse error, bad argument, API error). */
    const val SERVER_ERROR = 1003

    /** No connection, timeout or unknown host. */
    const val NETWORK_ERROR = 1004
}

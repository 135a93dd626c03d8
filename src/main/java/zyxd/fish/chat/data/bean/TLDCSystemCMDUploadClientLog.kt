package zyxd.fish.chat.data.bean

/** An IM push (SystemCMDUploadClientLog): the server asks for the client log of body.day. */
data class TLDCSystemCMDUploadClientLog(val businessID: String?, val action: Int, val body: Body?) {
    data class Body(val day: String?)
}

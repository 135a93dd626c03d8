package app.media

/**
 * The stored user and device values as the request and tracking code reads them. Every value
 * lives in UserSession, so reads and writes here and there see the same entries.
 */
object AppConfig3 {

    fun getMUserId2(): Long = UserSession.mUserId

    fun getUserId(): Long = UserSession.mUserId

    fun getMSex2(): Int = UserSession.mSex

    fun getSexType(): Int = UserSession.mSex

    fun getGender(): Int = UserSession.mSex

    fun getMSex(): Int = UserSession.mSex

    fun setMSex(value: Int) {
        UserSession.mSex = value
    }

    fun setMNick(value: String) {
        UserSession.mNick = value
    }

    /** The user's avatar. */
    val mAvatar2: String
        get() = UserSession.mAvatar

    fun setMAvatar(value: String) {
        UserSession.mAvatar = value
    }

    fun setVerifyType(value: Int) {
        UserSession.verifyType = value
    }

    fun getRgTime2(): Long = UserSession.rgTime

    fun getNumberData2(): String = UserSession.numberData

    fun setNumberData(value: String) {
        UserSession.numberData = value
    }

    fun getMyDeviceData2(): String = UserSession.myDeviceData

    fun setMyDeviceData(value: String) {
        UserSession.myDeviceData = value
    }

    fun getOaidByUmData2(): String = UserSession.oaidByUmData

    fun setOaidByUmData(value: String) {
        UserSession.oaidByUmData = value
    }

    fun getScreenVisibilityHeight2(): Int = UserSession.screenVisibilityHeight

    fun setScreenVisibilityHeight(value: Int) {
        UserSession.screenVisibilityHeight = value
    }

    fun setCheckCheatSwitch(value: Boolean) {
        UserSession.checkCheatSwitch = value
    }

    fun setYdTokenSwitch(value: Boolean) {
        UserSession.ydTokenSwitch = value
    }

    fun getDeviceTime2(): Int = UserSession.deviceTime

    fun getQualityGoddessUrl2(): String = UserSession.qualityGoddessUrl

    fun getMyIncomeUrl(): String = UserSession.incomeUrl

    /** The SVIP do-not-disturb entry switch of the signed-in user. */
    fun setSvipDisturbSwitch(value: Int) {
        UserSession.svipDisturbSwitch = value
    }

    /** Whether the client mixes the call's video streams. */
    fun setMixVideo(value: Boolean) {
        UserSession.isMixVideo = value
    }
}

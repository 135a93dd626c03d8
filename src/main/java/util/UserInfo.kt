package util

import zyxd.ycm.live.data.CacheData

/** The signed-in user's id and sex, as cached in CacheData. */
object UserInfo {
    val userId
        get() = CacheData.mUserId

    val sex
        get() = CacheData.mSex
}

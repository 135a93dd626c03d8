package zyxd.ycm.live.utils

import android.os.Build

/** The phone maker, for the features that differ per brand. */
object IMFunc {
    @JvmStatic
    fun isBrandHuawei() = Build.BRAND.equals("huawei", true) || Build.MANUFACTURER.equals("huawei", true)

    @JvmStatic
    fun isBrandHonor() = Build.BRAND.equals("honor", true) || Build.MANUFACTURER.equals("honor", true)

    @JvmStatic
    fun isBrandVivo() = Build.BRAND.equals("vivo", true) || Build.MANUFACTURER.equals("vivo", true)
}

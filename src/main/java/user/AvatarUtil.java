package user;

import com.jaltavel.baselibrary.bean.TLDCUserInfo;

import zyxd.ycm.live.data.CacheData;

/**
 * Holds the signed-in user's info last fetched (MyUserInfoInit), for the avatar and profile views.
 */
public class AvatarUtil {
    public static TLDCUserInfo userInfo;

    /** The signed-in user's own posts take comments whatever the sex. */
    public static boolean isExemptUser(long userId) {
        return userId == CacheData.INSTANCE.getMUserId();
    }

    /** True when sex is the signed-in user's sex. */
    public static boolean isSameGender(int sex) {
        return sex == CacheData.INSTANCE.getMSex();
    }

    /** The signed-in user's own id: pages that lead on to other users skip it. */
    public static boolean isSpecialUser(long userId) {
        return userId == CacheData.INSTANCE.getMUserId();
    }

    /** True when userId is the signed-in user's own id (a gift row's "mine" side). */
    public static boolean isZeroId(long userId) {
        return userId == CacheData.INSTANCE.getMUserId();
    }
}

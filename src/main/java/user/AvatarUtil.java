package user;

import com.jaltavel.baselibrary.bean.TLDCUserInfo;

/**
 * Holds the signed-in user's info last fetched (MyUserInfoInit), for the avatar and profile views.
 */
public class AvatarUtil {
    public static TLDCUserInfo userInfo;
}

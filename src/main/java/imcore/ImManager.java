/*
 * Asks the Tencent IM SDK whether it currently reports a logged-in status; nothing is cached.
 */
package imcore;

import com.tencent.imsdk.v2.V2TIMManager;

/** The app's IM login state. */
public final class ImManager {
    private ImManager() {
    }

    public static boolean isLoggedIn() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }
}

package lantaren;

import com.blankj.utilcode.util.ActivityUtils;

import zyxd.ycm.av.ui.room.FamilyLantaRenActivity;

/** The family voice room this user is in: one while its page (FamilyLantaRenActivity) is open. */
public final class LantaRenManager {
    private static final LantaRenManager INSTANCE = new LantaRenManager();

    public static LantaRenManager getInstance() {
        return INSTANCE;
    }

    public boolean isInRoom() {
        return ActivityUtils.isActivityExistsInStack(FamilyLantaRenActivity.class);
    }
}

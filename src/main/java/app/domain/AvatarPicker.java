package app.domain;

import com.jaltavel.baselibrary.callback.CallbackString;

import app.media.ActivityStack;
import app.media.UploadIconManager;

/**
 * Picks a new avatar picture on the home page: the picked file's path is handed back. Without a
 * home page (none set, or finishing) nothing is picked and nothing is answered.
 */
public final class AvatarPicker {
    private AvatarPicker() {
    }

    public static void pickAvatar(CallbackString callback) {
        new UploadIconManager().upload(ActivityStack.getMainActivity(), callback, true);
    }
}

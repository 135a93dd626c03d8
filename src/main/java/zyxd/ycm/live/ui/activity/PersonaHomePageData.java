package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import java.util.function.Consumer;

import app.api.ApiCallback;
import app.api.ApiRequests;

/**
 * The profile page's data: asks the server for a user's profile (getPersonaHome) and hands it to
 * the open page; onDestroy drops an answer still on its way (onDestroy(userId) only that user's: a
 * page opened by 下一位 asks before the page it replaces is destroyed).
 */
public class PersonaHomePageData {
    private static final PersonaHomePageData INSTANCE = new PersonaHomePageData();

    private Consumer<TLDCPersonaRespond> pending;
    private long pendingUserId;
    private boolean clickVideo;

    public static PersonaHomePageData getInstance() {
        return INSTANCE;
    }

    public void getPersonaHomeData(long userId, Consumer<TLDCPersonaRespond> callback) {
        pending = callback;
        pendingUserId = userId;
        ApiRequests.loadPersonaHome(userId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int dataType) {
                if (pending == callback && obj instanceof TLDCPersonaRespond) {
                    callback.accept((TLDCPersonaRespond) obj);
                }
            }
        });
    }

    public void onDestroy() {
        pending = null;
    }

    public void onDestroy(long userId) {
        if (pendingUserId == userId) {
            pending = null;
        }
    }

    public boolean isClickVideo() {
        return clickVideo;
    }

    public void setClickVideo(boolean clickVideo) {
        this.clickVideo = clickVideo;
    }
}

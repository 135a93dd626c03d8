package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import java.util.function.Consumer;

import app.api.ApiCallback;
import app.api.ApiRequests;

/**
 * The profile page's data: asks the server for a user's profile (getPersonaHome) and hands it to
 * the open page; onDestroy drops an answer still on its way.
 */
public class PersonaHomePageData {
    private static final PersonaHomePageData INSTANCE = new PersonaHomePageData();

    private Consumer<TLDCPersonaRespond> pending;
    private boolean clickVideo;

    public static PersonaHomePageData getInstance() {
        return INSTANCE;
    }

    public void getPersonaHomeData(long userId, Consumer<TLDCPersonaRespond> callback) {
        pending = callback;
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

    public boolean isClickVideo() {
        return clickVideo;
    }

    public void setClickVideo(boolean clickVideo) {
        this.clickVideo = clickVideo;
    }
}

package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;

import app.api.ApiCallback;
import app.api.ApiRequests;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/** Saves the user's own profile fields (modifyUserInfo), one field by its JSON name at a time. */
public class ChatConfig {
    private static final ChatConfig INSTANCE = new ChatConfig();

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    /** Saves value under key (e.g. "n" the home town); a refusal shows the server's message. */
    public void updateUserInfo(Activity activity, String key, String value, int type) {
        ApiRequests.modifyUserInfo(activity, new TLDCModifyUserInfo(CacheData.INSTANCE.getMUserId(), key, value),
                new ApiCallback() {
                    @Override
                    public void onFail(String msg, int code, int subCode) {
                        AppUtil.showToast(msg);
                    }
                });
    }
}

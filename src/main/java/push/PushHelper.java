package push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import zyxd.fish.chat.data.bean.TLCFOfflineMessageBean;
import zyxd.fish.chat.data.bean.TLCFOfflineMessageContainerBean;

/**
 * Reads the offline push a launch intent may carry.
 */
public final class PushHelper {
    private PushHelper() {
    }

    /**
     * The message of the "ext" extra, which holds the TLCFOfflineMessageContainerBean JSON that
     * the sender put into the push (see TrtcCallingImpl). Null when the intent has no push or it
     * cannot be read.
     */
    public static TLCFOfflineMessageBean parseMessageBean(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        String ext = extras.getString("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            TLCFOfflineMessageContainerBean container = new Gson().fromJson(ext, TLCFOfflineMessageContainerBean.class);
            return container == null ? null : container.entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

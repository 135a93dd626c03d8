package zyxd.fish.chat.data.bean;

import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;

/**
 * Offline push payload: the call message and the IM message info.
 */
public class TLCFOfflineMessageContainerBean {
    public TLCFOfflineMessageBean entity;
    public TLCFImMsgInfo info;

    @Override
    public String toString() {
        return "TLCFOfflineMessageContainerBean"
                + "{entity=" + entity
                + ", info=" + info
                + "}";
    }
}

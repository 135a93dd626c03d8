package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * System message with its body.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCSystemMsg {
    private Body body;
    /** A system message the app makes from an IM push (a like on my post). */
    private TLDCSystemMsgDataBody data;

    public TLDCSystemMsg() {
    }

    public TLDCSystemMsg(TLDCSystemMsgDataBody data) {
        this.data = data;
    }

    public TLDCSystemMsgDataBody getData() {
        return data;
    }

    public Body getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "TLDCSystemMsg"
                + "{body=" + body
                + "}";
    }

    /**
     * Message body; pushTitle is added by the app before parsing.
     */
    public static class Body {
        private String pushTitle;
        private List<TLDCTipsHrefListBean> contentHrefList;
        private int noticeType;
        private String content;

        public String getPushTitle() {
            return pushTitle;
        }

        public List<TLDCTipsHrefListBean> getContentHrefList() {
            return contentHrefList;
        }

        /** 1 for a notice of the activity helper. */
        public int getNoticeType() {
            return noticeType;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "Body"
                    + "{pushTitle=" + pushTitle
                    + "}";
        }
    }
}

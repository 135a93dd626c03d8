package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * System message with its body.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCSystemMsg {
    private Body body;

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

package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The body of a system message: content (HTML) with its links (contentHrefList), timeStamp (s), a daily report
 * (reportContent) instead of content, a picture (imgUrl) that opens bannerHrefList's first link or imgJumpUrl.
 */
public class TLDCSystemMsgDataBody {
    private String content;
    private long timeStamp;
    private TLDCReportContent reportContent;
    private List<TLDCTipsHrefListBean> contentHrefList;
    private String imgUrl;
    private List<TLDCTipsHrefListBean> bannerHrefList;
    private String imgJumpUrl;
    /** The key of a message the app makes itself (from an IM push). */
    private transient String title;

    public TLDCSystemMsgDataBody() {
    }

    /** A message the app makes from an IM push: content at time (s), title its key. */
    public TLDCSystemMsgDataBody(long userId, long time, String title, String msg, String content, String tagUserId) {
        this.content = content;
        this.timeStamp = time;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public TLDCReportContent getReportContent() {
        return reportContent;
    }

    public List<TLDCTipsHrefListBean> getContentHrefList() {
        return contentHrefList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<TLDCTipsHrefListBean> getBannerHrefList() {
        return bannerHrefList;
    }

    public String getImgJumpUrl() {
        return imgJumpUrl;
    }
}

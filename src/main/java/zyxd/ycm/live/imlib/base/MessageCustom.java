package zyxd.ycm.live.imlib.base;

/**
 * Body of a custom IM message; businessID tells the receiver what kind it is ("av_call").
 */
public class MessageCustom {
    public String businessID;
}

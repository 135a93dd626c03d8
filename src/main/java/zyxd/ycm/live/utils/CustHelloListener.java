package zyxd.ycm.live.utils;

/** The greetings chosen in the quick-hello dialog: the ids of the voice, text and picture greetings (empty when none). */
public interface CustHelloListener {
    void SendMessage2(String str, String title, String siteIdFrom);
}

package zyxd.ycm.live.utils;

/** The greeting chosen in the quick-hello dialog: its text, its title and where it was sent from. */
public interface CustHelloListener {
    void SendMessage2(String str, String title, String siteIdFrom);
}

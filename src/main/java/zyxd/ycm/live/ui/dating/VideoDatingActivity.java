package zyxd.ycm.live.ui.dating;

/**
 * The video dating page's state: whether it is open (cleared on logout). The page itself is not
 * part of this build.
 */
public final class VideoDatingActivity {
    private static boolean open;

    private VideoDatingActivity() {
    }

    public static void setOpen(boolean isOpen) {
        open = isOpen;
    }

    public static boolean isOpen() {
        return open;
    }
}

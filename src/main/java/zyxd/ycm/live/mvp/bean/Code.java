package zyxd.ycm.live.mvp.bean;

/** Request body for a verify code: a the user asking, b the phone number it is sent to. */
public class Code {
    private final long a;
    private final String b;

    public Code(long a, String b) {
        this.a = a;
        this.b = b;
    }
}

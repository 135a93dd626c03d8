package zyxd.fish.chat.data.bean;

/** A sweet-space (intimacy) message; the list shows its body's subtitle. */
public class TLDCSweetSpace {
    private TLDCSweetBodySpace body;

    public TLDCSweetBodySpace getBody() {
        return body;
    }
}

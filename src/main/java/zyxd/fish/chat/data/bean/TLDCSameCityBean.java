package zyxd.fish.chat.data.bean;

/** A "SameCity" custom message, parsed from its JSON text. */
public class TLDCSameCityBean {
    private TLDCSameCityBody body;

    public TLDCSameCityBody getBody() {
        return body;
    }
}

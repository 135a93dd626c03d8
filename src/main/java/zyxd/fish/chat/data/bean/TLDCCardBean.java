package zyxd.fish.chat.data.bean;

/** A card message; the list shows its body's subtitle. */
public class TLDCCardBean {
    private TLDCCardBodyBean body;

    public TLDCCardBodyBean getBody() {
        return body;
    }
}

package zyxd.fish.chat.data.bean;

/** A "FateAngel" custom message: body.type 2 is not shown as a banner. */
public class TLCFFateAngelBean {
    public BodyBean body;

    public static class BodyBean {
        public int type;
    }
}

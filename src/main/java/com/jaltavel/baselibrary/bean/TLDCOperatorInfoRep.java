package com.jaltavel.baselibrary.bean;

/**
 * Operator (carrier) of the one-key login: its protocol name and url.
 */
public class TLDCOperatorInfoRep {
    private String protocolName;
    private String protocolUrl;

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    @Override
    public String toString() {
        return "TLDCOperatorInfoRep{protocolName=" + protocolName
                + ", protocolUrl=" + protocolUrl + "}";
    }
}

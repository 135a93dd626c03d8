package com.jaltavel.baselibrary.bean;

/**
 * Operator (carrier) of the one-key login: its protocol name and url.
 */
public class TLDCOperatorInfoRep {
    private String protocolName;
    private String protocolUrl;
    /** The carrier: CMCC, CUCC or CTCC. */
    private String telecom;

    public String getTelecom() {
        return telecom;
    }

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

package com.jaltavel.baselibrary.bean;

/**
 * The one-key login SDK's pre-fetch answer: the masked number of the SIM and the carrier's
 * service terms (name and url).
 */
public class TLDCTxPhoneTrueRsp {
    private String number;
    private String protocolName;
    private String protocolUrl;

    public String getNumber() {
        return number;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}

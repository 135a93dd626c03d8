package com.jaltavel.baselibrary.bean;

/**
 * A network line of the domain-node list (DomainSwitcher): domain, https_protocol_header (e.g.
 * "https://"), formalDomain the base url made of both, isUseful whether the domain resolves.
 */
public class TLDCChangeNetItem {
    private String domain;
    private String https_protocol_header;
    private String formalDomain;
    private boolean isUseful;

    public String getDomain() {
        return domain;
    }

    public String getHttps_protocol_header() {
        return https_protocol_header;
    }

    public String getFormalDomain() {
        return formalDomain;
    }

    public void setFormalDomain(String formalDomain) {
        this.formalDomain = formalDomain;
    }

    public boolean isUseful() {
        return isUseful;
    }

    public void setUseful(boolean useful) {
        isUseful = useful;
    }

    @Override
    public String toString() {
        return "TLDCChangeNetItem{domain=" + domain + ", formalDomain=" + formalDomain + ", isUseful=" + isUseful + "}";
    }
}

package com.jaltavel.baselibrary.bean;

/**
 * Login config: j = source domain (OSS path), bucket and endpoint of OSS.
 */
public class TLDCLoginResponse {
    private String j;
    private String bucket;
    private String endpoint;

    public String getJ() {
        return j;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String toString() {
        return "TLDCLoginResponse{j=" + j
                + ", bucket=" + bucket
                + ", endpoint=" + endpoint + "}";
    }
}

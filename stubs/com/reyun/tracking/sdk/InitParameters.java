// Stand-in for Reyun tracking SDK (not served): the start parameters of Tracking.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}

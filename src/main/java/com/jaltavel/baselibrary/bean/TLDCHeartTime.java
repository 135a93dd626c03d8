package com.jaltavel.baselibrary.bean;

/** Answer of the user heartbeat: the number of heartbeat ticks until the next one. */
public class TLDCHeartTime {
    private int interval;

    public int getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "TLDCHeartTime{interval=" + interval + "}";
    }
}

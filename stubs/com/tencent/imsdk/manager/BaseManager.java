// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal core; the in-process hub needs no init, so the SDK counts as initialised.
package com.tencent.imsdk.manager;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return true;
    }

    /** Reports which UI component used the SDK; the hub keeps no such statistics. */
    public void checkTUIComponent(long component) {
    }
}

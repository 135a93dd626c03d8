package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Guard state towards a profile's owner: guard 0 none, 1 may guard, 2 guarding; a days guarded,
 * b a guard is running; guardPayItem the offers ("count:name:open price:renew price:text").
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCGuardInfo {
    private int guard;
    private int a;
    private boolean b;
    private List<String> guardPayItem;

    public int getGuard() { return guard; }
    public int getA() { return a; }
    public boolean getB() { return b; }
    public List<String> getGuardPayItem() { return guardPayItem; }
}

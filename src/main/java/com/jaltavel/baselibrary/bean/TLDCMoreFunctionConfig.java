package com.jaltavel.baselibrary.bean;

/**
 * One entry of the "more" functions panel (moreFunctionConfig): type (1 dice, 2 finger-guessing, 3
 * announcement), name, icon, use (unlocked), new (badge until seen, cacheKey its seen flag).
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCMoreFunctionConfig {
    private int type;
    private String name;
    private String icon;
    private boolean use;
    private boolean isNew;
    private boolean isNewAnnouncement;
    private String cacheKey;

    public int getType() { return type; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public boolean getUse() { return use; }
    public boolean getNew() { return isNew; }
    public boolean isNewAnnouncement() { return isNewAnnouncement; }
    public String getCacheKey() { return cacheKey; }
}

package com.jaltavel.baselibrary.bean;

/**
 * One entry of the home menu: its name, its type (which icon) and its group (entries of one group
 * form one card).
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCHomeMenuRes {
    private String name;
    private int configType;
    private int groupId;

    public String getName() {
        return name;
    }

    public int getConfigType() {
        return configType;
    }

    public int getGroupId() {
        return groupId;
    }
}

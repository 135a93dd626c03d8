package com.jaltavel.baselibrary.bean;

/**
 * One entry of the mine-page menu (switchConfig myPageConfigs); the app stores the list as JSON.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCConfigPage {

    @Override
    public String toString() {
        return "TLDCConfigPage{}";
    }
}

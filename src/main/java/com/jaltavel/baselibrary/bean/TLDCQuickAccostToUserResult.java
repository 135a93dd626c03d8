package com.jaltavel.baselibrary.bean;

/**
 * Result of an accost or quick reply: dialogContent, when set, is the text of the dialog to show.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCQuickAccostToUserResult {
    private String dialogContent;

    public String getDialogContent() {
        return dialogContent;
    }

    @Override
    public String toString() {
        return "TLDCQuickAccostToUserResult{dialogContent=" + dialogContent + "}";
    }
}

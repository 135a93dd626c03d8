package com.jaltavel.baselibrary.bean;

/** How complete the own profile is (getPersonaInfoProgress): progress in percent. From JSON by Gson. */
public class TLDCPersonInfoCompletion {
    private int progress;

    public int getProgress() { return progress; }
}

package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The daily chat-up list (getchatuplist): a the users.
 */
public class TLDCChatUpUserList {
    private List<TLDCChatUpUser> a;

    public List<TLDCChatUpUser> getA() {
        return a;
    }
}

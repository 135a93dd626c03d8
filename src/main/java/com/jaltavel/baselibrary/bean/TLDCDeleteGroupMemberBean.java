package com.jaltavel.baselibrary.bean;

/** An IM push (Delete_Group_Member): a visitor is put out of a group chat; the push handler posts its body. */
public class TLDCDeleteGroupMemberBean {
    public Object body;
}

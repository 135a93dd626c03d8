package com.jaltavel.baselibrary.bean;

/** Posted when another profile page is opened: an open profile page closes. */
public class TLDCLaunchPersonHomeEvent {
}

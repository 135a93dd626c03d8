package com.jaltavel.baselibrary.bean;

/**
 * EventBus event: the app came back after a long time in the background and restarts.
 */
public class TLDCRestartAppEvent {
}

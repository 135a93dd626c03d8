package com.jaltavel.baselibrary.event;

/** A page event the profile page listens for (it takes no action on it). */
public class TLCFPageEvent {
}

package com.jaltavel.baselibrary.event;

/**
 * Posted when a page comes back to the foreground.
 */
public class OnResumeEvent {
}

package com.jaltavel.baselibrary.event;

/** A quick match in progress is to be cancelled (e.g. on logout). */
public class CancelQuickMatchEvent {
}

package com.jaltavel.baselibrary.event.task;

/** A receiver of EventTask messages. */
public interface EventReceiver {
    void onReceiver(EventMsg eventMsg);
}

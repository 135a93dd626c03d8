package com.jaltavel.baselibrary.event;

/**
 * EventBus event asking open dialogs to close.
 */
public class DismissDialogEvent {
}

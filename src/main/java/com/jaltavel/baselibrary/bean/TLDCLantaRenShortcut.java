package com.jaltavel.baselibrary.bean;

/** A shortcut phrase of the voice room (shortcutList); the callers read no field. Server JSON (Gson). */
public class TLDCLantaRenShortcut {
}

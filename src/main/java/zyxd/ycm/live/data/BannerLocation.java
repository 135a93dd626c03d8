package zyxd.ycm.live.data;

/**
 * Where a banner list is shown; each value picks one list of the server's banner data.
 * INIT only loads and caches the data.
 */
public enum BannerLocation {
    INIT,
    DYNAMIC,
    FAMILY_SQUARE,
    HOME_TOP,
    SPLASH,
    TASK_PAGE_TOP,
    CHAT_PAGE_TOP,
    MINE,
    HOME_INSERT,
    VOICE_ROOM,
    RECHARGE,
    CHAT_PAGE_AD_FAMILY,
    CHAT_PAGE_AD_FAMILY2,
    HOME_DIALOG,
    CHAT_PAGE_AD
}

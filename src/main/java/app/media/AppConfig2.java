package app.media;

import theme.ThemeUtil;

/**
 * All fields are plain statics with no synchronization. They live only as long as the process, and
 * writers on different threads must coordinate themselves.
 */
public class AppConfig2 {
    public static final String USER_IM_SIG = "user_im_sig";
    public static final String USER_LEVEL = "user_level";
    public static final String AVATAR_LEVEL = "avatar_level";

    public static int selectedTab = 0;
    public static boolean isVip;
    /** The user's coins, as the last package answer gave them. */
    public static long coins;
    /** The user's last active time (ms) as the server's package tells it. */
    public static long lastActiveTime;
    /** A recharge dialog has started a payment. */
    public static boolean payInProgress;
    public static boolean isLoggedIn;
    /** True while a signed-in session is running; logging out clears it. */
    public static boolean sessionActive;
    public static String currentToken;
    public static String userNickname;
    public static String userAvatarUrl;
    public static boolean hasNewMessage;
    /**
     * Empty-string defaults let callers concatenate or compare without a null check. Fields such
     * as currentToken, userNickname and deviceToken start as null instead.
     */
    public static String pendingJumpUrl = "";
    public static boolean isDownloading;
    public static boolean isUploading;
    public static int uploadProgress;
    public static long lastUploadTime;
    public static String lastError = "";

    public static int retryCount;
    public static boolean isPaused;

    public static boolean micMuted;
    public static boolean cameraOn;
    public static boolean speakerOn;
    public static String currentRoomId;
    public static int giftCount;
    /** Reject toasts of a call, like giftCount for cancel: 1 shows the local one once, 0 the remote one. */
    public static int rejectCount;

    public static boolean isNetworkReady;
    public static boolean showCoinTip;
    public static boolean hasCoupon;

    public static int loadState = 0;
    public static boolean isEditing;
    public static long lastSyncTimestamp;
    public static boolean hasPermission = false;
    public static String lastRoute = "";

    public static int scrollOffset;

    public static long nextRetryTime = 0;
    public static boolean isRecording;

    public static boolean popupState = false;
    public static boolean isSubscribed;

    public static boolean isBlocked;
    public static int maxUploadCount;
    public static boolean isSilentMode;

    public static boolean isRewardShown;
    public static long startTime = 0;
    public static boolean notifyFlag = false;
    public static int defaultLiveMode = 1;
    public static int refreshIntervalSec;

    public static boolean isCameraFront;

    public static boolean loginType = true;

    public static int unreadCount;

    /**
     * Boxed type: unboxing throws if it is ever set to null. The same applies to lastMessageTime.
     */
    public static Boolean chatBlockedFlag = false;

    public static boolean isLive;
    public static boolean isPrivateRoom;
    /** In-app message banners may show (InAppPushManager). */
    public static boolean autoScrollEnabled = true;

    public static boolean isAnchor;
    public static boolean isSharing;

    public static boolean isFollowing;

    public static boolean screenLocked;
    public static boolean isGiftSent;

    public static boolean isInitialized = false;
    public static boolean networkAvailable = false;
    public static String pendingMessage = "";
    public static int level;
    public static int sessionTimeout;
    public static int tabBadgeCount;
    public static int pendingRetry = 0;

    public static boolean shouldShowGuide = true;
    public static boolean showHint = false;
    public static boolean appInForeground = false;

    public static boolean isMessageSyncing = false;
    public static boolean autoLoginEnabled = true;

    /**
     * These three hold key names, not values, so changing one changes which entry is read.
     */
    public static String imSigKey = "user_im_sig";
    public static boolean isSoundOn = true;

    public static boolean isEmptyList = false;
    public static int dressPageIndex;
    public static long lastPollTime = 0;
    /** Mixed video of a call is set up only when this is 1. */
    public static int pendingCount = 0;
    /** Sent as the income user id of a hangup. */
    public static long lastSendTime = 0;
    public static String userLevelKey = "user_level";

    public static boolean isLoadingMore = false;
    public static boolean isRoomOwner = false;

    public static int selectedSlotIndex;
    public static long lastGiftTime = 0;
    public static String lastDressUrl;

    public static long lastHeartbeatTime = 0;
    public static long lastActionTime = 0;

    public static boolean videoAutoPlay = false;

    /**
     * Friend-online reminder setting read by FriendRemindManager: 3 means the type-2 reminders
     * are blocked. Until a setting writes it, reminders of every type are shown.
     */
    public static int remindNoticeState = 0;

    /**
     * Set while the cached edit-profile info must be fetched again; UserEditInfoLoader fetches
     * only while it is true and clears it on success. True at start, so the first fetch runs.
     */
    public static boolean editInfoNeedRefresh = true;

    public static boolean isSyncing = false;
    public static String deviceToken;
    public static String avatarLevelKey = "avatar_level";

    public static boolean isPlayingMusic = false;
    public static boolean voiceChatEnabled = false;

    public static int selectedItemId;
    public static boolean isAdmin = false;

    public static int lastCode = 0;

    public static Long lastMessageTime = 0L;
    public static int pageSizeLimit;
    /** From the signed-in user's info: the hidden level and the b1 switch. */
    public static int bannerIndex;
    public static boolean isRefreshing;
    public static boolean isMuted = false;

    public static boolean isTopVisible = true;
    public static int retryLimit = 0;

    public static int lastTabIndex = -1;

    public static int lastErrorCode = -1;

    public static int cacheVersion = -1;

    /**
     * An incoming call is ringing: set when the answer page is launched, cleared when the caller
     * cancels or the page is brought back once.
     */
    public static boolean isCallRinging = false;

    /** Set when home is opened from a chat notification; the chat it names is still to open. */
    public static boolean fromNotify = false;
    public static boolean notifyChatPending = false;

    /** Last server timestamp (ms); 0 until one is known. */
    public static long serverTimestamp = 0;

    /** The call page is shown as a floating window. */
    public static boolean isFloatWindow = false;

    /** Call page to bring back: 1 the call page, 2 the answer page, 0 none. */
    public static int callPageType = 0;

    /**
     * The dark theme picks ui8 and any other theme picks ui7. The two getters below return the
     * same literals, so all three must change together.
     */
    public static String getDressUiPath() {
        return ThemeUtil.isDarkTheme() ? "server/public/dress/ui8" : "server/public/dress/ui7";
    }

    public static String getDressUi7Path() {
        return "server/public/dress/ui7";
    }

    public static String getDressUi8Path() {
        return "server/public/dress/ui8";
    }
}

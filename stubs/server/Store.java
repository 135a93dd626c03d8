// Stand-in for the app's backend server (not available): the server's in-memory state (users,
// sign-in codes, app config, home switches, published pictures, latest version, placed orders). Tests seed and inspect it via Store.get().
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class Store {
    /** The app's login/verify flags (LoginVerifyNavigator): 0 = register first, 6 = main page. */
    public static final int STATUS_REGISTER = 0;
    public static final int STATUS_MAIN = 6;

    public static final class User {
        public final long id;
        public String token;
        public String nickname = "";
        public int gender = -1;
        public String birthday = "";
        public String avatar = "";
        /** A new avatar waiting for review ("" = none). */
        public String avatarUnderReview = "";
        public final String inviteCode;
        public long invitedBy;
        public boolean registered;
        public int status = STATUS_REGISTER;
        public boolean banned;
        public boolean reviewUser;
        public boolean teenModel;
        public boolean reportLog;
        public String phone = "";
        public String wechatId = "";
        /** The WeChat authorisation code the account was bound with ("" while not bound). */
        public String wechatAuth = "";
        public long firstLoginTime;
        public int startCount;
        public String lastDeviceId = "";
        /** When the app reported its last start, and the start before it (0 = none). */
        public long lastStartTime;
        public long previousStartTime;
        /** Daily sign-in: days signed in a row, and the day (yyyy-MM-dd) last signed. */
        public int signDays;
        public String lastSignDay = "";
        public boolean newcomerGiftClaimed;
        /** Passed the real-person / real-name check (the auth page entry is then gone). */
        public boolean verified;
        /** Coins the user holds (server data: task rewards add to it; no payment does). */
        public int coins;
        /** Ids of the reward tasks whose reward the user has taken. */
        public final Set<Integer> claimedTasks = new HashSet<>();
        /** The IM user signature issued to this user ("" = none yet). */
        public String imSig = "";
        /** The anti-cheat token of the user's last login or registration request. */
        public String lastAntiCheatToken = "";
        /** The reason of a pending account-deletion request ("" = none). */
        public String logoutReason = "";
        /** The call prices the user set on the web page (the page's JSON, "" = none). */
        public String videoConfig = "";
        /** Income not yet cashed out (fen), and the cash-outs asked for (fen each). */
        public long income;
        public final List<Long> cashOuts = new ArrayList<>();
        /** Profile: city, love declaration, call prices, voice introduction, album file names. */
        public String city = "";
        public String signature = "";
        public int videoPrice;
        public int voicePrice;
        public String voiceUrl = "";
        public int voiceTime;
        public final List<String> photos = new ArrayList<>();
        /** Video covers: each {id, url, state (0 under review, 1 passed, 2 in use)}. */
        public final List<Object[]> videoCovers = new ArrayList<>();
        /** Calls: the switches "voice#video" (0 = off), on a phone call now, the special video price (0 = none). */
        public String callSwitch = "1#1";
        public boolean onPhone;
        public int specialVideoPrice;
        /** The report centre: my reports, and the penalties on me (TLDCReportDetail maps), oldest first. */
        public final List<Map<String, Object>> myReports = new ArrayList<>();
        public final List<Map<String, Object>> penalties = new ArrayList<>();
        /** The verify code last sent to a phone this user binds (phone -> code). */
        public final Map<String, String> phoneCodes = new HashMap<>();
        /** The account was closed. */
        public boolean closed;
        /** Users this one blocked, reported, accosted. */
        public final Set<Long> blacklist = new HashSet<>();
        public final Set<Long> reported = new HashSet<>();
        public final List<Long> accosted = new ArrayList<>();
        /** Users this one follows, and hides from (updateStealth). */
        public final Set<Long> following = new HashSet<>();
        public final Set<Long> hiddenFrom = new HashSet<>();
        /** Questions this one answered in chat: "asker id:question" -> the answer (Q&A and truth). */
        public final Map<String, String> answers = new HashMap<>();
        /** "Recommend me to women" (sendHuaWeiAuthor): 1 on, 0 off. */
        public int msgAuth;
        /**
         * Dress-up: the avatar frame and chat bubble worn ("default" = none), my frames (a picture,
         * b title icon, c background, d 1 = wearable), and whether VIP / SVIP / guard bubbles are open.
         */
        public String dressFrame = "default";
        public String dressBubble = "default";
        public final List<Map<String, Object>> dressFrames = new ArrayList<>();
        public boolean vip;
        public boolean svip;
        public boolean guard;
        /** The greeting id picked to be used (updateInteractHelloId), "" = none. */
        public String greetingInUse = "";
        /** Has a video show (the mine tab then offers none). */
        public boolean videoShow;
        /** Today's fate: the day (yyyy-MM-dd) counted, the list shows and greetings used that day. */
        public String fateDay = "";
        public int fateShows;
        public int fateGreetings;
        /** The users this one has greeted, in order. */
        public final List<Long> greeted = new ArrayList<>();
        /** IM heartbeats: how many came, the last one's time, IM status (1 online) and background flag. */
        public int heartbeats;
        public long lastHeartTime;
        public int imStatus;
        public boolean inBackground;
        /** Gifts on the user's family gift wall. */
        public final List<String> familyGifts = new ArrayList<>();
        /** System messages to the user, under the JSON names of TLCFSystemMessage (uid, replyMessage, state, type, body, timeStamp). */
        public final List<Map<String, Object>> systemMessages = new ArrayList<>();
        /** Guards this user opened: guarded user id -> {start time (ms), days bought}; guard invites refused. */
        public final Map<Long, long[]> guarding = new HashMap<>();
        public final List<Long> guardsRefused = new ArrayList<>();
        /** Who opened this user's profile, in order. */
        public final List<Long> visitors = new ArrayList<>();

        User(long id, String inviteCode) {
            this.id = id;
            this.inviteCode = inviteCode;
        }
    }

    /** A greeting a user wrote: type 1 voice, 2 text, 3 picture; new and edited ones wait for review. */
    public static final class Greeting {
        public final String id;
        public final long owner;
        public final int type;
        public String content;
        public final int length;
        public boolean approved;

        Greeting(String id, long owner, int type, String content, int length) {
            this.id = id;
            this.owner = owner;
            this.type = type;
            this.content = content;
            this.length = length;
        }
    }

    /** A love story: status 0 in review, 1 passed, 2 did not pass (reason says why). */
    public static final class LoveStory {
        public final long id;
        public final long owner;
        public long partner;
        public int type;
        public String title;
        public String content;
        public int status;
        public String reason = "";

        LoveStory(long id, long owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** A greeting sent: from, to, and the text / voice / picture greeting ids. */
    public static final class Hello {
        public final long from;
        public final long to;
        public final String text;
        public final String voice;
        public final String photo;

        Hello(long from, long to, String text, String voice, String photo) {
            this.from = from;
            this.to = to;
            this.text = text;
            this.voice = voice;
            this.photo = photo;
        }
    }

    /** An order as the app placed it; nothing here ever pays it. */
    public static final class Order {
        public final String id;
        public final long userId;
        public final String product;
        public final boolean paid = false;
        /** The pay channel asked for: 11 WeChat, 15 Alipay, 16 H5 page. */
        public int payType;
        public float amount;
        /** The app reported the payment as not made (commonUseCancel). */
        public boolean cancelled;

        Order(String id, long userId, String product) {
            this.id = id;
            this.userId = userId;
            this.product = product;
        }
    }

    /**
     * A reward task of the task page: section c daily, e newcomer, m intimacy; jump is the app's
     * jump code (1 home ... 15 verification), link the page of code 9; coins the reward.
     */
    public static final class Task {
        public final int id;
        public final String section;
        public final String title;
        public final int jump;
        public final String link;
        public final int coins;
        public final String label;

        public Task(int id, String section, String title, int jump, String link, int coins, String label) {
            this.id = id;
            this.section = section;
            this.title = title;
            this.jump = jump;
            this.link = link;
            this.coins = coins;
            this.label = label;
        }
    }

    /** A goods item on sale on one recharge page (4 VIP, 5 SVIP, 12 first recharge, 13 quick recharge). */
    public static final class Goods {
        public final int page;
        public final int id;
        public final String price;
        public final int day;
        public final String extra;
        public final boolean preselected;

        public Goods(int page, int id, String price, int day, String extra, boolean preselected) {
            this.page = page;
            this.id = id;
            this.price = price;
            this.day = day;
            this.extra = extra;
            this.preselected = preselected;
        }
    }

    /** A post: its media as published paths or urls, its likers and comments. */
    public static final class Post {
        public final String id;
        public final long userId;
        public final long time;
        public int type;
        public String text = "";
        public final List<String> pictures = new ArrayList<>();
        public final List<String> videos = new ArrayList<>();
        public final Set<Long> likers = new HashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public int reads;
        public boolean deleted;
        /** A single picture's size as the app sent it (g, h); 0 when not sent. */
        public int width, height;
        /** The topics (their ids) the post was published under. */
        public final List<Long> topics = new ArrayList<>();

        Post(String id, long userId, long time) {
            this.id = id;
            this.userId = userId;
            this.time = time;
        }
    }

    /** A comment on a post; replyTo is the comment it answers ("" = the post itself). */
    public static final class Comment {
        public final String id;
        public final long userId;
        public final String replyTo;
        public final String content;
        public final long time;
        public boolean deleted;

        Comment(String id, long userId, String replyTo, String content, long time) {
            this.id = id;
            this.userId = userId;
            this.replyTo = replyTo;
            this.content = content;
            this.time = time;
        }
    }

    /** What happened to a user's post or comment: type 1 a like, 2 a comment or reply. */
    public static final class Notice {
        public final long toUser;
        public final long fromUser;
        public final int type;
        public final String postId;
        public final String commentId;
        public final String content;
        public final long time;

        public Notice(long toUser, long fromUser, int type, String postId, String commentId, String content, long time) {
            this.toUser = toUser;
            this.fromUser = fromUser;
            this.type = type;
            this.postId = postId;
            this.commentId = commentId;
            this.content = content;
            this.time = time;
        }
    }

    private static final Store SHARED = new Store();

    public static Store get() {
        return SHARED;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** The version of the chat tag settings the chat page info gives. */
    public int chatTagVersion = 1;
    /** The chat page's cheat check switch. */
    public boolean chatCheatCheck;
    /** The report page's url that the chat page info gives ("" = none). */
    public String chatReportPage = "";
    /** Words a chat message may not hold. */
    public final Set<String> flaggedWords = new HashSet<>();
    /** How far (ms) the server's clock is ahead of this machine's (requestServerTime). */
    public long clockOffset;
    /** "wx:CODE" / "onekey:TOKEN" -> user id: who a WeChat code or one-key token belongs to. */
    public final Map<String, Long> signInCodes = new HashMap<>();
    /** Codes and tokens already used: each signs in once. */
    public final Set<String> usedCodes = new HashSet<>();
    /** The verify code last sent to a phone from the login page, asked by no user (phone -> code). */
    public final Map<String, String> loginCodes = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** The reward tasks of the task page, all sections together. */
    public final List<Task> tasks = new ArrayList<>();
    /** The goods on sale, all recharge pages together. */
    public final List<Goods> goods = new ArrayList<>();
    /** WeChat payments to fail before the H5 page is offered (TLDCRechargeInfo e; -1 = never). */
    public int h5PayAfter = -1;
    /** The pay method a recharge dialog picks first (TLDCRechargeInfo f; 0 = the app's default). */
    public int defaultPayType;
    public final List<Greeting> greetings = new ArrayList<>();
    public final List<LoveStory> loveStories = new ArrayList<>();
    /** The network lines the server lists for DomainSwitcher: {domain, https_protocol_header}. */
    public final List<Map<String, String>> domainNodes = new ArrayList<>();
    public final List<Hello> hellos = new ArrayList<>();
    /** The first-recharge offer is on (offered to users without a paid order). */
    public boolean firstRechargeOffer = true;
    /** The first-recharge gifts ("type:amount#type:amount"). */
    public String firstRechargeGifts = "";
    /** The guard offers ("goods id:name:days:coins:text"; the goods recharges what the offer costs). */
    public final List<String> guardOffers = new ArrayList<>();
    /** The method names of the requests served, in order (the tests read it while the server adds). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Call rooms: room id -> {caller id, called id}. */
    public final Map<String, long[]> callRooms = new HashMap<>();
    /** Call rooms: room id -> its order of making, and its state (connected, rejected, cancelled, ended). */
    public final Map<String, Long> callStarted = new HashMap<>();
    public final Map<String, String> callStates = new HashMap<>();
    /** Call rooms: room id -> {made, connected, ended} times (ms; 0 = not yet). */
    public final Map<String, long[]> callTimes = new HashMap<>();
    /** Connected call rooms: room id -> the minutes paid; "room:user" -> heartbeats (heartbeat1v1). */
    public final Map<String, Long> callMinutesPaid = new HashMap<>();
    public final Map<String, Long> callBeats = new HashMap<>();
    /** Call rooms: room id -> the OSS keys of the screenshots checked (getcheckVideoCall). */
    public final Map<String, List<String>> callScreenshots = new HashMap<>();
    /** The paths of the requests served, in order (a base url's path shows here). */
    public final List<String> paths = new ArrayList<>();
    /** Pictures the server publishes: path ("/files/NAME.png") -> colour 0xRRGGBB. */
    public final Map<String, Integer> images = new HashMap<>();
    /** Other published files (an app package): path -> content. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Posts by id, oldest first. */
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    /** How many replies a comment shows in a post's detail before the "all replies" link. */
    public int replyPreview = 2;
    /** The topic square, under the JSON names of TLDCTopicSquareData. */
    public final List<Map<String, Object>> topics = new ArrayList<>();
    /** The energy banners (TLDCBannerList g), under the JSON names of TLDCBannerBean. */
    public final List<Map<String, Object>> energyBanners = new ArrayList<>();
    /** Home banners by the TLDCBannerList field that carries them: f the top banner, homeBanner the insert. */
    public final Map<String, List<Map<String, Object>>> homeBanners = new HashMap<>();
    /** The messages tab's banners (TLDCBannerList b), and its own banner (h: image, type; null = none). */
    public final List<Map<String, Object>> chatBanners = new ArrayList<>();
    public Map<String, Object> chatBanner;
    /** The accost aide entry of the messages tab is on (TLDCUserMoney i). */
    public boolean accostAide = true;
    /** The home switch config, under the JSON names of TLDCSwitchConfigRes. */
    public final Map<String, Object> switchConfig = new LinkedHashMap<>();
    /** Sign-in rewards per day of a row ("type:amount"). */
    public final List<String> signRewards = new ArrayList<>();
    /** A family voice room: its owner, name, announcement, the user on each mic seat (0 = free) and whether muted, audience, followers. */
    public static final class Room {
        public final long id;
        public final long ownerId;
        public final String name;
        public String announcement = "";
        public final long[] seats = new long[8];
        public final boolean[] muted = new boolean[8];
        public final Set<Long> audience = new LinkedHashSet<>();
        public final Set<Long> followers = new HashSet<>();

        Room(long id, long ownerId, String name) {
            this.id = id;
            this.ownerId = ownerId;
            this.name = name;
        }
    }

    /** The voice rooms by id. */
    public final Map<Long, Room> rooms = new HashMap<>();

    public synchronized Room addRoom(long ownerId, String name) {
        Room room = new Room(nextId++, ownerId, name);
        rooms.put(room.id, room);
        return room;
    }

    /** A gift of the panel: id, name, price in coins. */
    public static final class Gift {
        public final int id;
        public final String name;
        public final int price;

        public Gift(int id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** The gift panel's tabs: tab name -> gifts. */
    public final Map<String, List<Gift>> giftTabs = new LinkedHashMap<>();
    /** Cash-out options of the income page: option id -> amount (fen). */
    public final Map<Integer, Long> cashOptions = new LinkedHashMap<>();
    /** The home sub-tabs (a id, b title, c 1 = preloaded) and the age filter entries (a id, b label). */
    public final List<Map<String, Object>> homeTabs = new ArrayList<>();
    public final List<Map<String, Object>> ageFilters = new ArrayList<>();
    /** The screen barrage items announced to everyone, under the JSON names of TLDCTvResInfoItem. */
    public final List<Map<String, Object>> barrage = new ArrayList<>();
    /** Today's fate: list shows a day, free greetings a day. */
    public int fateShowsPerDay = 1;
    public int fateGreetingsPerDay = 3;

    // URL-prefix / domain config. baseUrl null = the server's own address.
    public String baseUrl;
    public int serverType = 1;
    public int sexPackage;
    public String vipAgreement = "";
    public String splashImageUrl = "";
    public long splashExpiresAt;
    public String splashLink = "";
    // OSS config handed out at login; null source domain / endpoint = this server (it also
    // plays the OSS service: STS credentials, PUT and GET of the bucket's objects).
    public String sourceDomain;
    public String bucket = "example-bucket";
    public String endpoint;
    /** The objects put into the bucket, by key. */
    public final Map<String, byte[]> ossObjects = new LinkedHashMap<>();
    /** The STS credentials this server hands the OSS client (new ones after each reset). */
    public String ossAccessKeyId = "";
    public String ossAccessKeySecret = "";
    public String ossSecurityToken = "";
    /**
     * Where a review account must log in again (reLogin answers it as serverAPI); null = this
     * server.
     */
    public String reviewServerUrl;
    /** The app-init config, under the JSON names of TLDCAppInitResult. */
    public final Map<String, Object> appInit = new LinkedHashMap<>();
    // Latest version: force 0 = none, 1 = ask once, 2 = ask every start.
    public String latestVersion = "4.0.3";
    public String latestVersionUrl = "";
    public String latestVersionNotes = "";
    public int latestVersionForce = 1;
    /**
     * Intimacy between two users, by "userId:otherId", under the JSON names of
     * TLDCIntimacyLevelInfo (c level name, e guard state, g replied, intimacyNum...).
     */
    public final Map<String, Map<String, Object>> intimacy = new HashMap<>();
    /** The intimacy two users need before they can call. */
    public long callIntimacy;
    /** The intimacy that unlocks sending pictures (getIntimacy). */
    public long pictureIntimacy;
    /** The chat's "more" functions panel (moreFunctionConfig), under TLDCMoreFunctionConfig's JSON names. */
    public final List<Map<String, Object>> moreFunctions = new ArrayList<>();
    /** The beauty defaults handed out (getBeautyConfig): entry type -> default value. */
    public final Map<Integer, Integer> beautyDefaults = new HashMap<>();
    /** Heartbeat ticks the app waits between two IM heartbeats. */
    public int heartInterval = 5;

    String selfUrl = "";
    private long nextId = 100001;
    private long nextOrder = 1;
    private long nextPostId = 1;
    private final Random random = new Random();

    private Store() {
        reset();
    }

    /** Back to an empty server with the default config. */
    public synchronized void reset() {
        users.clear();
        flaggedWords.clear();
        clockOffset = 0;
        chatTagVersion = 1;
        chatCheatCheck = false;
        chatReportPage = "";
        signInCodes.clear();
        usedCodes.clear();
        loginCodes.clear();
        orders.clear();
        tasks.clear();
        tasks.add(new Task(1, "e", "完善个人资料", 7, "", 30, "上传头像并填写昵称"));
        tasks.add(new Task(2, "e", "绑定手机号", 8, "", 20, ""));
        tasks.add(new Task(3, "c", "浏览首页", 1, "", 5, ""));
        tasks.add(new Task(4, "c", "发布一条动态", 6, "", 10, ""));
        tasks.add(new Task(5, "c", "参加活动", 9, "activity.html", 10, ""));
        tasks.add(new Task(6, "m", "和好友聊天", 3, "", 10, ""));
        goods.clear();
        goods.add(new Goods(4, 401, "30", 30, "1:300", false));
        goods.add(new Goods(4, 402, "68", 90, "1:800", false));
        goods.add(new Goods(4, 403, "128", 180, "1:2000", true));
        goods.add(new Goods(5, 501, "68", 30, "1:600", false));
        goods.add(new Goods(5, 502, "168", 90, "1:1800", false));
        goods.add(new Goods(5, 503, "298", 180, "1:4000", true));
        goods.add(new Goods(12, 1201, "6", 0, "1:600", true));
        goods.add(new Goods(13, 1301, "6", 0, "1:60", false));
        goods.add(new Goods(13, 1302, "30", 0, "1:300", true));
        goods.add(new Goods(13, 1303, "98", 0, "1:980", false));
        goods.add(new Goods(6, 601, "52", 7, "1:520", false));
        goods.add(new Goods(6, 602, "188", 30, "1:1880", false));
        h5PayAfter = -1;
        defaultPayType = 0;
        greetings.clear();
        loveStories.clear();
        domainNodes.clear();
        hellos.clear();
        firstRechargeOffer = true;
        firstRechargeGifts = "1:600#6:3";
        guardOffers.clear();
        guardOffers.add("601:守护7天:7:520:7天 520金币");
        guardOffers.add("602:守护30天:30:1880:30天 1880金币");
        calls.clear();
        callRooms.clear();
        callStarted.clear();
        callStates.clear();
        callTimes.clear();
        callMinutesPaid.clear();
        callBeats.clear();
        callScreenshots.clear();
        paths.clear();
        images.clear();
        files.clear();
        posts.clear();
        notices.clear();
        topics.clear();
        energyBanners.clear();
        rooms.clear();
        homeBanners.clear();
        chatBanners.clear();
        chatBanner = null;
        accostAide = true;
        nextPostId = 1;
        replyPreview = 2;
        ossObjects.clear();
        ossAccessKeyId = "STS." + newToken().substring(0, 16);
        ossAccessKeySecret = newToken();
        ossSecurityToken = newToken() + newToken();
        reviewServerUrl = null;
        nextId = 100001;
        nextOrder = 1;
        baseUrl = null;
        serverType = 1;
        splashImageUrl = "";
        splashExpiresAt = 0;
        splashLink = "";
        latestVersion = "4.0.3";
        latestVersionUrl = "";
        latestVersionNotes = "";
        latestVersionForce = 1;
        heartInterval = 5;
        intimacy.clear();
        callIntimacy = 0;
        pictureIntimacy = 0;
        moreFunctions.clear();
        moreFunctions.add(new HashMap<>(Map.of("type", 1, "name", "骰子", "icon", "", "use", true, "isNew", true, "cacheKey", "more_func_dice")));
        moreFunctions.add(new HashMap<>(Map.of("type", 2, "name", "猜拳", "icon", "", "use", true, "isNew", true, "cacheKey", "more_func_finger")));
        beautyDefaults.clear();
        beautyDefaults.put(1, 60);
        beautyDefaults.put(2, 40);
        beautyDefaults.put(3, 0);
        beautyDefaults.put(21, 30);
        beautyDefaults.put(33, 20);
        appInit.clear();
        appInit.put("a", false);
        appInit.put("b", "1960/01/01");
        appInit.put("c", "2006/01/01");
        appInit.put("g", "1960/01/01");
        appInit.put("h", "2006/01/01");
        appInit.put("e", "");
        appInit.put("k", "");
        appInit.put("f", "1990/01/01");
        appInit.put("l", "1995/01/01");
        appInit.put("i", "app-proctol.html");
        appInit.put("j", "app-user-service.html");
        appInit.put("m", 6);
        appInit.put("o", false);
        switchConfig.clear();
        switchConfig.put("b", true);
        switchConfig.put("c", map("a", 1));
        switchConfig.put("d", false);
        switchConfig.put("e", true);
        switchConfig.put("f", true);
        switchConfig.put("g", true);
        switchConfig.put("h", new ArrayList<>());
        switchConfig.put("i", true);
        switchConfig.put("j", false);
        switchConfig.put("k", true);
        switchConfig.put("l", true);
        switchConfig.put("m", false);
        switchConfig.put("o", false);
        switchConfig.put("p", false);
        switchConfig.put("weChatPayGone", false);
        switchConfig.put("pageEntry", 0);
        switchConfig.put("showFamily", false);
        switchConfig.put("loveStoryPicNumLess", 3);
        switchConfig.put("loveStoryTextLengthLess", 200);
        homeTabs.clear();
        homeTabs.add(map("a", 1, "b", "推荐", "c", 1));
        homeTabs.add(map("a", 2, "b", "同城", "c", 0));
        homeTabs.add(map("a", 3, "b", "新人", "c", 0));
        ageFilters.clear();
        ageFilters.add(map("a", 1, "b", "18-25"));
        ageFilters.add(map("a", 2, "b", "26-35"));
        ageFilters.add(map("a", 3, "b", "36以上"));
        barrage.clear();
        fateShowsPerDay = 1;
        fateGreetingsPerDay = 3;
        signRewards.clear();
        for (int day = 1; day <= 7; day++) signRewards.add("1:" + (day * 10));
        giftTabs.clear();
        giftTabs.put("热门", new ArrayList<>(java.util.Arrays.asList(new Gift(1, "玫瑰", 10), new Gift(2, "棒棒糖", 52))));
        cashOptions.clear();
        cashOptions.put(1, 1000L);
        cashOptions.put(2, 5000L);
    }

    /** The OSS endpoint handed out at login: this server unless set. */
    public synchronized String effectiveEndpoint() {
        return endpoint != null ? endpoint : effectiveBaseUrl();
    }

    /** The url prefix of the bucket's objects: this server's bucket path unless set. */
    public synchronized String effectiveSourceDomain() {
        return sourceDomain != null ? sourceDomain : effectiveBaseUrl() + "/" + bucket + "/";
    }

    /** Publishes a picture of one colour; answers its url on this server. */
    public synchronized String publishImage(String name, int rgb) {
        String path = "/files/" + name + ".png";
        images.put(path, rgb);
        return selfUrl + path;
    }

    /** Publishes a file; answers its url on this server. */
    public synchronized String publishFile(String name, byte[] content) {
        files.put("/files/" + name, content);
        return selfUrl + "/files/" + name;
    }

    /** Puts up a splash ad: a published picture, shown until expiresAt (ms), opening link. */
    public synchronized void putSplashAd(String name, int rgb, long expiresAt, String link) {
        splashImageUrl = publishImage(name, rgb);
        splashExpiresAt = expiresAt;
        splashLink = link;
    }

    /** The OSS folder of album photos: a photo is the object ALBUM_DIR + user id + "_" + file name. */
    public static final String ALBUM_DIR = "client/album/img/";

    /** The url prefix of album photos (in the bucket): a photo's url is this + user id + "_" + file name. */
    public synchronized String albumUrlPrefix() {
        return effectiveSourceDomain() + ALBUM_DIR;
    }

    /** Puts a picture of one colour into the user's album (an object in the bucket); answers its file name. */
    public synchronized String addPhoto(User user, String name, int rgb) {
        ossObjects.put(ALBUM_DIR + user.id + "_" + name + ".png", Png.solid(8, 8, rgb));
        user.photos.add(name + ".png");
        return name + ".png";
    }

    /** Adds a published video to the user's covers in state (0 under review, 1 passed, 2 in use); answers its id. */
    public synchronized long addVideoCover(User user, int state) {
        long id = nextPostId++;
        user.videoCovers.add(new Object[]{id, publishFile("cover" + id + ".mp4", new byte[]{0, 0, 0, 24}), state});
        return id;
    }

    /** reporter reported target for reason (state 0 in progress, 1 handled); the report is timed now plus its number in seconds. */
    public synchronized void addReport(User reporter, User target, String reason, int state) {
        reporter.myReports.add(map("time", reportTime(), "state", state, "title", "举报理由：", "content", reason,
                "images", "", "name", target.nickname));
    }

    /** A penalty on user for reason. */
    public synchronized void addPenalty(User user, String reason) {
        user.penalties.add(map("time", reportTime(), "state", 1, "content", reason));
    }

    private String reportTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + 1000L * nextPostId++));
    }

    /** Announces a gift on the screen barrage: sender gave receiver the gift. */
    public synchronized void addGiftBarrage(String sender, String receiver, String gift) {
        barrage.add(map("type", 1, "s1", sender, "s2", "送给", "s3", receiver, "s4", gift, "subtitle", "",
                "icon1", "", "icon2", "", "url", ""));
    }

    /** Adds a launch banner with a published picture to the home switch config. */
    @SuppressWarnings("unchecked")
    public synchronized void addBanner(String name, int rgb) {
        ((List<Object>) switchConfig.get("h")).add(map("img", publishImage(name, rgb)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The base url the domain request hands out (no trailing "/"). */
    public synchronized String effectiveBaseUrl() {
        String url = baseUrl != null ? baseUrl : selfUrl;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public synchronized User newUser() {
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            code = b.toString();
        } while (byInviteCode(code) != null);
        User user = new User(nextId++, code);
        users.put(user.id, user);
        return user;
    }

    /** A registered user with a profile, signed in (has a token). */
    public synchronized User addUser(String nickname, int gender) {
        User user = newUser();
        user.nickname = nickname;
        user.gender = gender;
        user.birthday = "1995-01-01";
        user.registered = true;
        user.status = STATUS_MAIN;
        user.token = newToken();
        com.tencent.imsdk.v2.IMHub.setProfile(String.valueOf(user.id), nickname, user.avatar); // as at registration
        return user;
    }

    /** A new post of the user, newest last. */
    public synchronized Post addPost(long userId, int type, String text, List<String> pictures) {
        Post post = new Post("d" + nextPostId++, userId, System.currentTimeMillis());
        post.type = type;
        post.text = text;
        post.pictures.addAll(pictures);
        posts.put(post.id, post);
        return post;
    }

    /** A new comment on the post, with a notice to the post's author (or the answered comment's). */
    public synchronized Comment addComment(Post post, long userId, String replyTo, String content) {
        Comment c = new Comment("c" + nextPostId++, userId, replyTo, content, System.currentTimeMillis());
        post.comments.add(c);
        long to = post.userId;
        for (Comment answered : post.comments) {
            if (answered.id.equals(replyTo)) to = answered.userId;
        }
        if (to != userId) notices.add(new Notice(to, userId, 2, post.id, c.id, content, c.time));
        return c;
    }

    /** Adds an energy banner with a published picture, opening link under title. */
    public synchronized void addEnergyBanner(String name, int rgb, String link, String title) {
        energyBanners.add(map("img", publishImage(name, rgb), "url", link, "title", title));
    }

    /** Adds a home banner to list (f or homeBanner) with a published picture, routed by jumpType. */
    public synchronized void addHomeBanner(String list, String name, int rgb, String link, String title, int jumpType) {
        homeBanners.computeIfAbsent(list, k -> new ArrayList<>())
                .add(map("img", publishImage(name, rgb), "url", link, "title", title, "jumpType", jumpType));
    }

    /** Adds a topic to the topic square. */
    public synchronized void addTopic(String name, String description, int rgb) {
        topics.add(map("a", topics.size() + 1, "b", name, "c", description,
                "d", publishImage("topic" + (topics.size() + 1), rgb), "e", 0, "f", 0));
    }

    /** A new love story of the user, in review. */
    public synchronized LoveStory addLoveStory(long owner) {
        LoveStory story = new LoveStory(loveStories.size() + 1, owner);
        loveStories.add(story);
        return story;
    }

    /** A new greeting of the user, waiting for review. */
    public synchronized Greeting addGreeting(long owner, int type, String content, int length) {
        Greeting greeting = new Greeting("g" + UUID.randomUUID().toString().substring(0, 8), owner, type, content, length);
        greetings.add(greeting);
        return greeting;
    }

    /** Makes a WeChat code ("wx") or one-key token ("onekey") sign in as the given user. */
    public synchronized void linkSignInCode(String kind, String code, long userId) {
        signInCodes.put(kind + ":" + code, userId);
    }

    /** A new call room of caller and callee; its id. */
    public synchronized String newCallRoom(long caller, long callee) {
        String id = "room" + newToken().substring(0, 12);
        callRooms.put(id, new long[]{caller, callee});
        callStarted.put(id, (long) callStarted.size());
        callTimes.put(id, new long[]{System.currentTimeMillis(), 0, 0});
        return id;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized User byInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) return u;
        }
        return null;
    }

    public synchronized User byNickname(String nickname) {
        for (User u : users.values()) {
            if (u.nickname.equals(nickname)) return u;
        }
        return null;
    }

    public synchronized Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) return g;
        }
        return null;
    }

    public synchronized Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    /** Places an unpaid order for the goods. */
    synchronized Order placeOrder(long userId, Goods g, int payType) {
        Order o = new Order(String.valueOf(nextId++), userId, String.valueOf(g.id));
        o.payType = payType;
        o.amount = Float.parseFloat(g.price);
        orders.add(o);
        return o;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    /**
     * A quick match the user asks for (startMatch): the offer (QUICK_MATCH_PUSH: his picture, name and id, a
     * new order, her video price) goes over IM to each user of the other sex online there.
     */
    public synchronized void pushQuickMatch(User from) {
        String order = newToken();
        for (User u : users.values()) {
            if (u.registered && u.gender != from.gender && !u.banned) {
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("businessID", "QUICK_MATCH_PUSH");
                offer.put("headImage", from.avatar);
                offer.put("nickname", from.nickname);
                offer.put("userId", from.id);
                offer.put("orderId", order);
                offer.put("price", u.videoPrice);
                com.tencent.imsdk.v2.IMHub.push(String.valueOf(from.id), String.valueOf(u.id), new com.google.gson.Gson().toJson(offer));
            }
        }
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Random random() {
        return random;
    }
}

// Stand-in for the app's backend server (not available): the server's in-memory state (users,
// sign-in codes, app config, home switches, published pictures, latest version, placed orders). Tests seed and inspect it via Store.get().
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
        /** The IM user signature issued to this user ("" = none yet). */
        public String imSig = "";
        /** The anti-cheat token of the user's last login or registration request. */
        public String lastAntiCheatToken = "";
        /** Profile: city, love declaration, call prices, voice introduction, album file names. */
        public String city = "";
        public String signature = "";
        public int videoPrice;
        public int voicePrice;
        public String voiceUrl = "";
        public int voiceTime;
        public final List<String> photos = new ArrayList<>();
        /** The account was closed. */
        public boolean closed;
        /** Users this one blocked, reported, accosted. */
        public final Set<Long> blacklist = new HashSet<>();
        public final Set<Long> reported = new HashSet<>();
        public final List<Long> accosted = new ArrayList<>();

        User(long id, String inviteCode) {
            this.id = id;
            this.inviteCode = inviteCode;
        }
    }

    /** An order as the app placed it; nothing here ever pays it. */
    public static final class Order {
        public final String id;
        public final long userId;
        public final String product;
        public final boolean paid = false;

        Order(String id, long userId, String product) {
            this.id = id;
            this.userId = userId;
            this.product = product;
        }
    }

    private static final Store SHARED = new Store();

    public static Store get() {
        return SHARED;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** "wx:CODE" / "onekey:TOKEN" -> user id: who a WeChat code or one-key token belongs to. */
    public final Map<String, Long> signInCodes = new HashMap<>();
    /** Codes and tokens already used: each signs in once. */
    public final Set<String> usedCodes = new HashSet<>();
    public final List<Order> orders = new ArrayList<>();
    /** The method names of the requests served, in order. */
    public final List<String> calls = new ArrayList<>();
    /** The paths of the requests served, in order (a base url's path shows here). */
    public final List<String> paths = new ArrayList<>();
    /** Pictures the server publishes: path ("/files/NAME.png") -> colour 0xRRGGBB. */
    public final Map<String, Integer> images = new HashMap<>();
    /** The home switch config, under the JSON names of TLDCSwitchConfigRes. */
    public final Map<String, Object> switchConfig = new LinkedHashMap<>();
    /** Sign-in rewards per day of a row ("type:amount"). */
    public final List<String> signRewards = new ArrayList<>();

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

    String selfUrl = "";
    private long nextId = 100001;
    private final Random random = new Random();

    private Store() {
        reset();
    }

    /** Back to an empty server with the default config. */
    public synchronized void reset() {
        users.clear();
        signInCodes.clear();
        usedCodes.clear();
        orders.clear();
        calls.clear();
        paths.clear();
        images.clear();
        ossObjects.clear();
        ossAccessKeyId = "STS." + newToken().substring(0, 16);
        ossAccessKeySecret = newToken();
        ossSecurityToken = newToken() + newToken();
        reviewServerUrl = null;
        nextId = 100001;
        baseUrl = null;
        serverType = 1;
        splashImageUrl = "";
        splashExpiresAt = 0;
        splashLink = "";
        latestVersion = "4.0.3";
        latestVersionUrl = "";
        latestVersionNotes = "";
        latestVersionForce = 1;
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
        signRewards.clear();
        for (int day = 1; day <= 7; day++) signRewards.add("1:" + (day * 10));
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
        return user;
    }

    /** Makes a WeChat code ("wx") or one-key token ("onekey") sign in as the given user. */
    public synchronized void linkSignInCode(String kind, String code, long userId) {
        signInCodes.put(kind + ":" + code, userId);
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

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Random random() {
        return random;
    }
}

// Stand-in for the app's backend server (not available): one handler per Retrofit method
// (ApiService / ApiServiceNew, path = method name). Each reads the decoded request JSON (the
// request bean's field names) and answers from / updates the Store.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Handlers {
    /** Sign-in expired (SettingUtil.CODE_LOGIN_EXPIRED). */
    static final int CODE_LOGIN_EXPIRED = 401;
    /** A user-id login whose token is no longer valid (LoginPageManager drops the cached token). */
    static final int CODE_TOKEN_INVALID = 11;
    static final int CODE_FAIL = 1;

    interface Handler {
        Object handle(Store s, JsonObject q, String token);
    }

    /** A refusal: answered as the app's failure envelope (code != 0, msg). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String[] NICK_HEADS = {"晴天", "微风", "星河", "橘子", "小鹿", "海盐", "云朵", "月光"};
    private static final String[] NICK_TAILS_F = {"姑娘", "小姐姐", "公主", "花花"};
    private static final String[] NICK_TAILS_M = {"少年", "先生", "大叔", "阿哥"};

    private Handlers() {
    }

    static Map<String, Handler> all() {
        Map<String, Handler> m = new HashMap<>();
        m.put("getUrlPrefix", Handlers::getUrlPrefix);
        m.put("getSyncUserStartApp", Handlers::getSyncUserStartApp);
        m.put("appInit", Handlers::appInit);
        m.put("versionCheck", Handlers::versionCheck);
        m.put("switchConfig", Handlers::switchConfig);
        m.put("getUserAuthInfo", Handlers::getUserAuthInfo);
        m.put("requestTask", Handlers::requestTask);
        m.put("requestDaySign", Handlers::requestDaySign);
        m.put("newlogin", Handlers::newlogin);
        m.put("reLogin", Handlers::reLogin);
        m.put("getImSig", Handlers::getImSig);
        m.put("completeBaseInfo", Handlers::completeBaseInfo);
        m.put("randomNickName", Handlers::randomNickName);
        m.put("getUserInfo", Handlers::getUserInfo);
        m.put("getPersonaHome", Handlers::getPersonaHome);
        m.put("getUserReport", Handlers::getUserReport);
        m.put("getNextUserList", Handlers::getNextUserList);
        m.put("addBlackList", Handlers::addBlackList);
        m.put("interact", Handlers::interact);
        m.put("getImageList", Handlers::getImageList);
        m.put("uploadImg", Handlers::uploadImg);
        return m;
    }

    /** TLDCUrlRequest -> TLDCUrlRespond: a server type, b base url, g sex package, h vip agreement, i/j/k splash ad. */
    static Object getUrlPrefix(Store s, JsonObject q, String token) {
        boolean adLive = !s.splashImageUrl.isEmpty() && s.splashExpiresAt > System.currentTimeMillis();
        return map("a", s.serverType, "b", s.effectiveBaseUrl(), "g", s.sexPackage, "h", s.vipAgreement,
                "i", adLive ? s.splashImageUrl : "", "j", adLive ? String.valueOf(s.splashExpiresAt) : "",
                "k", adLive ? s.splashLink : "");
    }

    /** TLDCStartAppReq (a user id, b imei, c device id, d android id) -> TLDCUserStartApp. */
    static Object getSyncUserStartApp(Store s, JsonObject q, String token) {
        Store.User u = existing(s, num(q, "a"));
        u.startCount++;
        u.lastDeviceId = str(q, "c");
        u.previousStartTime = u.lastStartTime;
        u.lastStartTime = System.currentTimeMillis();
        boolean reportLog = u.reportLog;
        u.reportLog = false; // the log upload is asked for once
        return map("reportLog", reportLog);
    }

    /** TLDCAppInitRequest (a user id, b channel, c version) -> TLDCAppInitResult. */
    static Object appInit(Store s, JsonObject q, String token) {
        return new LinkedHashMap<>(s.appInit);
    }

    /** TLDCVersionCheck (b = installed version) -> VersionInfo: a force, b url, c notes, d version. */
    static Object versionCheck(Store s, JsonObject q, String token) {
        String installed = str(q, "b");
        if (compareVersions(s.latestVersion, installed) <= 0) {
            return map("a", 0, "b", "", "c", "", "d", installed);
        }
        return map("a", s.latestVersionForce, "b", s.latestVersionUrl, "c", s.latestVersionNotes,
                "d", s.latestVersion);
    }

    /** TLDCUserId (a) -> TLDCSwitchConfigRes: the home switches; a verified user is asked no check. */
    static Object switchConfig(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Map<String, Object> config = new LinkedHashMap<>(s.switchConfig);
        if (u.verified) {
            config.put("e", false);
            config.put("g", false);
        }
        return config;
    }

    /** TLDCH5menuResult (a) -> TLDCUserAuthInfoRespond: the auth page entry stays until verified. */
    static Object getUserAuthInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return map("authPageEntrance", !u.verified);
    }

    /**
     * TLDCUserId (a) -> TLDCTaskResponds: b the user's daily sign-in (a open, b rewards, c days in
     * a row, d signed today, e next reward, f title), d newcomer gift (first 3 days, until claimed),
     * j/k/l come-back gift (the app started again after 7 days or more), n section order.
     */
    static Object requestTask(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        long now = System.currentTimeMillis();
        boolean signedToday = day(now).equals(u.lastSignDay);
        int inRow = signedToday || day(now - DAY_MS).equals(u.lastSignDay) ? u.signDays : 0;
        String next = s.signRewards.isEmpty() ? "" : s.signRewards.get(inRow % s.signRewards.size());
        Map<String, Object> sign = map("a", true, "b", new ArrayList<>(s.signRewards), "c", inRow,
                "d", signedToday, "e", signedToday ? "" : next, "f", "每日签到");
        boolean newcomer = !u.newcomerGiftClaimed && u.firstLoginTime > 0 && now - u.firstLoginTime < 3 * DAY_MS;
        boolean comeback = u.previousStartTime > 0 && u.lastStartTime - u.previousStartTime >= 7 * DAY_MS;
        return map("b", sign, "d", map("a", newcomer), "j", comeback,
                "k", comeback ? "欢迎回来" : "", "l", comeback ? "回归礼包已发放" : "",
                "n", Arrays.asList("b", "c", "e", "m"));
    }

    /**
     * TLDCH5menuResult (a) -> TLDCSignInfo c days in a row, e the reward taken: signs the user in
     * for today, once a day; the row goes on from a sign-in yesterday, else starts again.
     */
    static Object requestDaySign(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        long now = System.currentTimeMillis();
        if (day(now).equals(u.lastSignDay)) throw new ApiError(CODE_FAIL, "今日已签到，请明日再来");
        int inRow = day(now - DAY_MS).equals(u.lastSignDay) ? u.signDays : 0;
        String reward = s.signRewards.isEmpty() ? "" : s.signRewards.get(inRow % s.signRewards.size());
        u.signDays = inRow + 1;
        u.lastSignDay = day(now);
        return map("c", u.signDays, "e", reward);
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /**
     * TLDCLoginRequest: a user id, b login type, c token/code. Type 0 signs in the user id with the
     * token header, 2 a WeChat code, 4/5 a one-key login token; a new code makes a new user.
     */
    static Object newlogin(Store s, JsonObject q, String token) {
        String antiCheat = antiCheatToken(s, q, "l");
        int type = (int) num(q, "b", "loginType");
        Store.User u;
        if (type == 0) {
            u = s.user(num(q, "a", "userId"));
            if (u == null || u.token == null || !u.token.equals(token)) {
                throw new ApiError(CODE_TOKEN_INVALID, "登录信息已失效，请重新登录");
            }
        } else if (type == 2) {
            u = bySignInCode(s, "wx", str(q, "c", "token"));
        } else if (type == 4 || type == 5) {
            u = bySignInCode(s, "onekey", str(q, "c", "token"));
        } else {
            throw new ApiError(CODE_FAIL, "不支持的登录方式");
        }
        if (u.banned) throw new ApiError(CODE_FAIL, "账号已被封禁");
        u.token = s.newToken();
        u.lastAntiCheatToken = antiCheat;
        if (u.firstLoginTime == 0) u.firstLoginTime = System.currentTimeMillis();
        return map("userId", u.id, "token", u.token, "status", u.status, "registered", u.registered,
                "nickName", u.nickname, "avatar", u.avatar, "gender", u.gender, "inviteCode", u.inviteCode,
                "j", s.effectiveSourceDomain(), "bucket", s.bucket, "endpoint", s.effectiveEndpoint(),
                "reviewAccount", u.reviewUser, "serverAPI", s.effectiveBaseUrl() + "/");
    }

    /**
     * TLDCLoginRequest as for newlogin, asked of the first server. A review account is told to log
     * in again on the review server (serverAPI), with its code left unused; anyone else is signed
     * in here as by newlogin.
     */
    static Object reLogin(Store s, JsonObject q, String token) {
        Store.User known = knownLoginUser(s, q, token);
        if (known != null && known.reviewUser) {
            antiCheatToken(s, q, "l");
            String server = s.reviewServerUrl != null ? s.reviewServerUrl : s.effectiveBaseUrl();
            return map("userId", known.id, "reviewAccount", true,
                    "serverAPI", server.endsWith("/") ? server : server + "/");
        }
        return newlogin(s, q, token);
    }

    /** User (userId) -> TLDCImSig a: the IM signature of the signed-in user (issued once). */
    static Object getImSig(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "userId"), token);
        if (u.imSig.isEmpty()) u.imSig = s.newToken();
        return map("a", u.imSig);
    }

    /** TLDCPerfectNew: a user id, b avatar, c nickname, d gender, e birthday (yyyy-MM-dd), f invite code. */
    static Object completeBaseInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a", "userId"), token);
        u.lastAntiCheatToken = antiCheatToken(s, q, "h");
        String nickname = str(q, "c", "nickName").trim();
        int gender = (int) num(q, "d", "gender");
        String birthday = str(q, "e", "birthday");
        String invite = str(q, "f", "inviteCode").trim();
        if (nickname.isEmpty() || nickname.length() > 12) throw new ApiError(CODE_FAIL, "昵称需为1-12个字");
        Store.User holder = s.byNickname(nickname);
        if (holder != null && holder != u) throw new ApiError(CODE_FAIL, "昵称已被使用");
        if (gender != 0 && gender != 1) throw new ApiError(CODE_FAIL, "请选择性别");
        if (!isAdult(birthday)) throw new ApiError(CODE_FAIL, "生日无效，须年满18岁");
        Store.User inviter = invite.isEmpty() ? null : s.byInviteCode(invite);
        if (!invite.isEmpty() && (inviter == null || inviter == u)) throw new ApiError(CODE_FAIL, "邀请码无效");
        if (inviter == null && Boolean.TRUE.equals(s.appInit.get("a"))) throw new ApiError(CODE_FAIL, "请填写邀请码");
        u.nickname = nickname;
        u.gender = gender;
        u.birthday = birthday;
        u.avatar = str(q, "b", "avatar");
        if (inviter != null) u.invitedBy = inviter.id;
        u.registered = true;
        u.status = Store.STATUS_MAIN;
        return map("authTag", 0, "userId", u.id);
    }

    /** TLDCRandomNameRequest (a user id, b sex: 0 female) -> TLDCNickNameResp a: a name nobody has. */
    static Object randomNickName(Store s, JsonObject q, String token) {
        String[] tails = num(q, "b") == 0 ? NICK_TAILS_F : NICK_TAILS_M;
        String name;
        do {
            name = NICK_HEADS[s.random().nextInt(NICK_HEADS.length)] + tails[s.random().nextInt(tails.length)]
                    + (100 + s.random().nextInt(900));
        } while (s.byNickname(name) != null);
        return map("a", name);
    }

    /** TLDCUserInfoRequest (userId) -> TLDCUserInfo: b sex, l avatar, m1 first login, flags. */
    static Object getUserInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "userId"), token);
        return map("userId", u.id, "b", u.gender, "l", u.avatar, "nickName", u.nickname,
                "birthday", u.birthday, "inviteCode", u.inviteCode, "m1", u.firstLoginTime,
                "isReviewUser", u.reviewUser, "teenModel", u.teenModel, "phoneNum", u.phone,
                "wechatId", u.wechatId);
    }

    /**
     * TLDCPersonaRequest (a me, b the user) -> TLDCPersonaRespond: a nickname, b sex, c age, d city,
     * l avatar, m/n call prices, p photos, r love declaration, z liked, ban/logout, voice.
     */
    static Object getPersonaHome(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        Store.User u = existing(s, num(q, "b"));
        return map("a", u.nickname, "b", u.gender, "c", age(u.birthday), "d", u.city, "l", u.avatar,
                "m", u.videoPrice, "n", u.voicePrice, "p", albumUrls(s, u), "q", 0,
                "q3", new ArrayList<>(), "r", u.signature, "z", false, "ban", u.banned ? 1 : 0,
                "logout", u.closed ? 2 : 0, "voiceUrl", u.voiceUrl, "voiceTime", u.voiceTime);
    }

    /** TLDCUserCoReportReq (a me, b the user) -> TLDCUserCoReportRes: a reported, b blocked. */
    static Object getUserReport(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        long other = existing(s, num(q, "b")).id;
        return map("a", me.reported.contains(other), "b", me.blacklist.contains(other));
    }

    /** TLDCTest (a me) -> TLDCNextUserList a: the other sex's users, not blocked, banned or closed. */
    static Object getNextUserList(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        java.util.List<Long> ids = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.registered && u.gender != me.gender && !u.banned && !u.closed && !me.blacklist.contains(u.id)) {
                ids.add(u.id);
            }
        }
        return map("a", ids);
    }

    /** TLDCAddBlack (a me, b the user): blocks the user, or unblocks one already blocked. */
    static Object addBlackList(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        long other = existing(s, num(q, "b")).id;
        if (other == me.id) throw new ApiError(CODE_FAIL, "不能拉黑自己");
        if (!me.blacklist.remove(other)) me.blacklist.add(other);
        return map("a", me.blacklist.contains(other));
    }

    /** TLDCAccostRequest (a me, b the user, c price) -> TLDCPaiResult; once per user. */
    static Object interact(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        Store.User other = existing(s, num(q, "b"));
        if (other.id == me.id) throw new ApiError(CODE_FAIL, "不能和自己打招呼");
        if (other.blacklist.contains(me.id)) throw new ApiError(CODE_FAIL, "对方已将你拉黑");
        if (me.accosted.contains(other.id)) throw new ApiError(CODE_FAIL, "已经打过招呼了");
        me.accosted.add(other.id);
        return map("a", 0, "b", "", "e", "", "f", System.currentTimeMillis());
    }

    /**
     * TLDCFindPicOrVideo (a me, b the user, c kind) -> TLDCPicOrVideoList: a the url prefix, b the
     * album's file names (a photo's url is a + user id + "_" + name).
     */
    static Object getImageList(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        Store.User u = existing(s, num(q, "b"));
        return map("a", s.albumUrlPrefix(), "b", new ArrayList<>(u.photos), "c", new ArrayList<>());
    }

    /**
     * TLDCUploadPersonImage (userId, deleteImageId, fileName): deleteImageId 0 adds the '#'-joined
     * names (each uploaded to the album folder first), else removes the named photo (a name, or a
     * url ending in "id_name").
     */
    static Object uploadImg(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "userId"), token);
        String names = str(q, "fileName");
        if (names.isEmpty()) throw new ApiError(CODE_FAIL, "请选择图片");
        if (num(q, "deleteImageId") == 0) {
            for (String name : names.split("#")) {
                if (!s.ossObjects.containsKey(Store.ALBUM_DIR + u.id + "_" + name)) {
                    throw new ApiError(CODE_FAIL, "图片未上传: " + name);
                }
            }
            for (String name : names.split("#")) u.photos.add(0, name);
            return null;
        }
        String marker = u.id + "_";
        String name = names.contains(marker) ? names.substring(names.lastIndexOf(marker) + marker.length()) : names;
        if (!u.photos.remove(name)) throw new ApiError(CODE_FAIL, "图片不存在");
        return null;
    }

    // ---- helpers ----

    private static java.util.List<String> albumUrls(Store s, Store.User u) {
        java.util.List<String> urls = new ArrayList<>();
        for (String name : u.photos) urls.add(s.albumUrlPrefix() + u.id + "_" + name);
        return urls;
    }

    private static int age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The anti-cheat token under name; refused when missing unless the app-init switch "o" (the
     * anti-cheat check is off) is set.
     */
    private static String antiCheatToken(Store s, JsonObject q, String name) {
        String antiCheat = str(q, name);
        if (antiCheat.isEmpty() && !Boolean.TRUE.equals(s.appInit.get("o"))) {
            throw new ApiError(CODE_FAIL, "设备环境异常，请稍后重试");
        }
        return antiCheat;
    }

    /** The existing user a login request names, without using its code (null: a new user). */
    private static Store.User knownLoginUser(Store s, JsonObject q, String token) {
        int type = (int) num(q, "b", "loginType");
        if (type == 0) {
            return s.user(num(q, "a", "userId"));
        }
        String kind = type == 2 ? "wx" : "onekey";
        Long id = s.signInCodes.get(kind + ":" + str(q, "c", "token"));
        return id == null ? null : s.user(id);
    }

    private static Store.User bySignInCode(Store s, String kind, String code) {
        if (code.isEmpty()) throw new ApiError(CODE_FAIL, "授权码为空");
        String key = kind + ":" + code;
        if (!s.usedCodes.add(key)) throw new ApiError(CODE_FAIL, "授权码已使用，请重新授权");
        Long id = s.signInCodes.get(key);
        Store.User u = id == null ? null : s.user(id);
        if (u == null) {
            u = s.newUser();
            s.signInCodes.put(key, u.id);
        }
        return u;
    }

    private static Store.User existing(Store s, long id) {
        Store.User u = s.user(id);
        if (u == null) throw new ApiError(CODE_FAIL, "用户不存在");
        return u;
    }

    private static Store.User signedIn(Store s, long id, String token) {
        Store.User u = s.user(id);
        if (u == null || u.token == null || !u.token.equals(token)) {
            throw new ApiError(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return u;
    }

    private static boolean isAdult(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(format.parse(birthday));
            born.add(Calendar.YEAR, 18);
            return !born.after(Calendar.getInstance());
        } catch (ParseException e) {
            return false;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first of the names present in the request, as text ("" when none). */
    static String str(JsonObject q, String... names) {
        JsonElement e = first(q, names);
        return e == null ? "" : e.getAsString();
    }

    static long num(JsonObject q, String... names) {
        JsonElement e = first(q, names);
        try {
            return e == null ? 0 : e.getAsLong();
        } catch (RuntimeException bad) {
            throw new ApiError(CODE_FAIL, "参数错误: " + names[0]);
        }
    }

    private static JsonElement first(JsonObject q, String... names) {
        for (String name : names) {
            JsonElement e = q.get(name);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}

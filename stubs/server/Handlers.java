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
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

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
        m.put("sendDynamicImg", Handlers::sendDynamicImg);
        m.put("requestDynamicMine", Handlers::requestDynamicMine);
        m.put("getdynamicPlaza", Handlers::getdynamicPlaza);
        m.put("requestPersonaDynamic", Handlers::requestPersonaDynamic);
        m.put("deleteDynamic", Handlers::deleteDynamic);
        m.put("topicList", Handlers::topicList);
        m.put("dynamicDetailRequest", Handlers::dynamicDetailRequest);
        m.put("commitComment", Handlers::commitComment);
        m.put("deleteComment", Handlers::deleteComment);
        m.put("getlikeDynamic", Handlers::getlikeDynamic);
        m.put("dynamicInteractNotify", Handlers::dynamicInteractNotify);
        m.put("getBannerList", Handlers::getBannerList);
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

    /** Posts a page holds (page 1 first). */
    private static final int PAGE_SIZE = 10;

    /**
     * TLDCPublishDynamicRequest: a user id, b type, c text, d picture names (";"), kept under the
     * user's OSS path -> a the new post's id.
     */
    static Object sendDynamicImg(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String text = str(q, "c").trim();
        if (text.isEmpty()) throw new ApiError(CODE_FAIL, "请输入动态内容");
        List<String> pictures = new ArrayList<>();
        for (String name : str(q, "d").split(";")) {
            if (!name.trim().isEmpty()) pictures.add(name.trim());
        }
        return map("a", s.addPost(u.id, (int) num(q, "b"), text, pictures).id);
    }

    /** TLDCDynamicMineRequest (a user id, b page) -> TLDCPersonaDynamicRespondList of own posts. */
    static Object requestDynamicMine(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return postPage(s, u, (int) num(q, "b"), p -> p.userId == u.id);
    }

    /** TLDCDynamicMineRequest (a user id, b page) -> TLDCPersonaDynamicRespondList: everyone's posts. */
    static Object getdynamicPlaza(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return postPage(s, u, (int) num(q, "b"), p -> true);
    }

    /** TLDCPersonaDynamicRequest (a user id, b whose posts, c page) -> TLDCPersonaDynamicRespondList. */
    static Object requestPersonaDynamic(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        long owner = existing(s, num(q, "b")).id;
        return postPage(s, u, (int) num(q, "c"), p -> p.userId == owner);
    }

    /** TLDCDynamicDeleteRequest (a user id, b post id): only the author deletes a post. */
    static Object deleteDynamic(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Post post = s.posts.get(str(q, "b"));
        if (post == null || post.deleted) throw new ApiError(CODE_FAIL, "该动态已被删除");
        if (post.userId != u.id) throw new ApiError(CODE_FAIL, "只能删除自己的动态");
        post.deleted = true;
        return null;
    }

    /**
     * TLDCDynamicDetailRequest (a user id, b post id) -> TLDCDynamicDetailRespond: a the author, b
     * the post, c its comments newest first, each with its replies oldest first, d how many
     * replies a comment shows before "共N条回复" (Store.replyPreview).
     */
    static Object dynamicDetailRequest(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Post post = livePost(s, str(q, "b"));
        Store.User author = s.user(post.userId);
        List<Object> comments = new ArrayList<>();
        for (Store.Comment c : post.comments) {
            if (c.deleted || !c.replyTo.isEmpty()) continue;
            List<Object> replies = new ArrayList<>();
            for (Store.Comment r : post.comments) {
                if (r.deleted || r == c || !rootOf(post, r).equals(c.id)) continue;
                Store.Comment answered = comment(post, r.replyTo);
                Map<String, Object> reply = commentJson(s, r, u);
                reply.put("k", answered == null || answered == c ? "" : s.user(answered.userId).nickname);
                replies.add(reply);
            }
            Map<String, Object> json = commentJson(s, c, u);
            json.put("i", replies);
            comments.add(0, json);
        }
        return map("a", map("a", author.id, "b", author.avatar, "c", author.nickname, "d", author.gender,
                        "h", author.gender == 1, "i", author.verified),
                "b", map("a", post.id, "c", day(post.time), "f", String.valueOf(post.likers.size()),
                        "g", liveComments(post), "h", post.likers.contains(u.id), "i", post.type, "j", post.text,
                        "l", new ArrayList<>(post.pictures), "m", new ArrayList<>(post.videos)),
                "c", comments, "d", s.replyPreview);
    }

    /** TLDCDynamicCommentRequest: a user id, b post id, c the comment answered (none: the post), d text. */
    static Object commitComment(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Post post = livePost(s, str(q, "b"));
        String replyTo = str(q, "c");
        String text = str(q, "d").trim();
        if (text.isEmpty()) throw new ApiError(CODE_FAIL, "请输入评论内容");
        Store.Comment answered = replyTo.isEmpty() ? null : comment(post, replyTo);
        if (!replyTo.isEmpty() && (answered == null || answered.deleted)) {
            throw new ApiError(CODE_FAIL, "该评论已被删除，无法回复");
        }
        return map("a", s.addComment(post, u.id, replyTo, text).id);
    }

    /** TLDCCommentDeleteReq (a user id, b comment id): by its writer or the post's author. */
    static Object deleteComment(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        for (Store.Post post : s.posts.values()) {
            Store.Comment c = comment(post, str(q, "b"));
            if (c == null) continue;
            if (c.deleted) break;
            if (c.userId != u.id && post.userId != u.id) throw new ApiError(CODE_FAIL, "只能删除自己的评论");
            c.deleted = true;
            return null;
        }
        throw new ApiError(CODE_FAIL, "该评论已被删除");
    }

    /** TLDCLikeDynamicRequest (a user id, b post id, c 1 like / 2 take back) -> count, tip. */
    static Object getlikeDynamic(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Post post = livePost(s, str(q, "b"));
        if (num(q, "c") == 2) {
            post.likers.remove(u.id);
        } else if (post.likers.add(u.id) && post.userId != u.id) {
            s.notices.add(new Store.Notice(post.userId, u.id, 1, post.id, "", "", System.currentTimeMillis()));
        }
        return map("count", post.likers.size(), "tip", "");
    }

    /**
     * TLDCDynamicNotifyReq (a user id, b 1 likes / 2 comments, c page) -> TLDCDynamicNotifyMsgList:
     * the user's notices of that kind, newest first.
     */
    static Object dynamicInteractNotify(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        int kind = (int) num(q, "b");
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice n : s.notices) {
            if (n.toUser == u.id && n.type == kind) mine.add(0, n);
        }
        int page = Math.max(1, (int) num(q, "c"));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            rows.add(noticeJson(s, mine.get(i)));
        }
        return map("a", rows, "b", page, "c", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    /** A notice as TLDCDynamicNotifyMsg sees it. */
    private static Map<String, Object> noticeJson(Store s, Store.Notice n) {
        Store.User from = s.user(n.fromUser);
        Store.Post post = s.posts.get(n.postId);
        Store.Comment c = comment(post, n.commentId);
        Store.Comment answered = c == null ? null : comment(post, c.replyTo);
        return map("id", n.postId + ":" + n.type + ":" + n.time + ":" + n.fromUser + ":" + n.commentId,
                "a", from.id, "b", from.nickname, "c", from.avatar, "d", n.type,
                "e", n.content, "f", answered == null ? "" : answered.content, "g", day(n.time),
                "h", post.pictures.isEmpty() ? 1 : 2, "i", post.pictures.isEmpty() ? post.text : post.pictures.get(0),
                "j", post.deleted, "k", post.id, "l", from.gender, "m", n.commentId,
                "o", answered != null && answered.deleted, "p", c != null && c.deleted, "q", post.userId);
    }

    private static Store.Post livePost(Store s, String id) {
        Store.Post post = s.posts.get(id);
        if (post == null || post.deleted) throw new ApiError(CODE_FAIL, "该动态已被删除");
        return post;
    }

    private static Store.Comment comment(Store.Post post, String id) {
        for (Store.Comment c : post.comments) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /** The top-level comment a reply (or a reply to a reply) hangs under. */
    private static String rootOf(Store.Post post, Store.Comment c) {
        Store.Comment answered = comment(post, c.replyTo);
        return answered == null ? c.id : rootOf(post, answered);
    }

    /** A comment or reply as TLDCDynamicDetailCommentInfo / SecondInfo see it. */
    private static Map<String, Object> commentJson(Store s, Store.Comment c, Store.User viewer) {
        Store.User writer = s.user(c.userId);
        return map("a", writer.id, "b", c.id, "c", c.content, "d", writer.nickname, "e", day(c.time),
                "g", writer.avatar, "h", writer.gender, "j", c.userId == viewer.id);
    }

    /** TLDCTopicReq (a user id, b page) -> a page of TLDCTopicSquareData. */
    static Object topicList(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        int page = Math.max(1, (int) num(q, "b"));
        int from = Math.min(s.topics.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(s.topics.subList(from, Math.min(s.topics.size(), from + PAGE_SIZE)));
    }

    /** TLDCBannerRequest (a user id) -> TLDCBannerList: g the energy banners. */
    static Object getBannerList(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        return map("g", new ArrayList<>(s.energyBanners));
    }

    /** Newest first, PAGE_SIZE a page: a posts, b page, c page count, d server time. */
    private static Map<String, Object> postPage(Store s, Store.User viewer, int page, Predicate<Store.Post> which) {
        List<Store.Post> all = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (!p.deleted && which.test(p)) all.add(0, p);
        }
        page = Math.max(1, page);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(postJson(s, all.get(i), viewer));
        }
        return map("a", rows, "b", page, "c", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "d", System.currentTimeMillis());
    }

    /** A post as TLDCPersonaDynamicRespond sees it. */
    private static Map<String, Object> postJson(Store s, Store.Post p, Store.User viewer) {
        Store.User author = s.user(p.userId);
        return map("a", p.id, "b", p.type, "c", p.text, "d", new ArrayList<>(p.pictures), "g", new ArrayList<>(p.videos),
                "h", String.valueOf(p.likers.size()), "j", liveComments(p), "k", author.nickname, "l", author.avatar,
                "n", p.likers.contains(viewer.id), "o", day(p.time), "p", author.id, "s", author.gender == 1,
                "local1", author.gender);
    }

    private static int liveComments(Store.Post p) {
        int n = 0;
        for (Store.Comment c : p.comments) {
            if (!c.deleted) n++;
        }
        return n;
    }

    // ---- helpers ----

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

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
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Handlers {
    /** Sign-in expired (SettingUtil.CODE_LOGIN_EXPIRED). */
    static final int CODE_LOGIN_EXPIRED = 401;
    /** A user-id login whose token is no longer valid (LoginPageManager drops the cached token). */
    static final int CODE_TOKEN_INVALID = 11;
    static final int CODE_FAIL = 1;
    /** A banned account (SettingUtil: ForbidDialogManager's ban dialog). */
    static final int CODE_BANNED = 7;

    interface Handler {
        Object handle(Store s, JsonObject q, String token);
    }

    /** A success with the server's own message (instead of "success") and data. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A refusal: answered as the app's failure envelope (code != 0, msg). */
    static final class ApiError extends RuntimeException {
        final int code;
        /** The envelope's msgCode (0 unless a handler tells the app more). */
        int msgCode;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiError(int code, String msg, int msgCode) {
            this(code, msg);
            this.msgCode = msgCode;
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
        m.put("getImpageinfo", Handlers::getImpageinfo);
        m.put("moreFunctionConfig", (st, q, token) -> { synchronized (st) { return new ArrayList<>(st.moreFunctions); } });
        m.put("sendImMessageV2", Handlers::sendImMessageV2);
        m.put("getVideoRoomId", Handlers::getVideoRoomId);
        m.put("getIntimacy", Handlers::getIntimacy);
        m.put("getCallInfo", Handlers::getCallInfo);
        m.put("connectCall", (st, q, token) -> callStep(st, q, token, "connected"));
        m.put("rejectCall", (st, q, token) -> callStep(st, q, token, "rejected"));
        m.put("cancelCall", (st, q, token) -> callStep(st, q, token, "cancelled"));
        m.put("disconnectCall", (st, q, token) -> callStep(st, q, token, "ended"));
        m.put("getCallRecordList", Handlers::getCallRecordList);
        m.put("getVisiterList", Handlers::getVisiterList);
        m.put("getBeautyConfig", Handlers::getBeautyConfig);
        m.put("getCallFee", Handlers::getCallFee);
        m.put("heartbeat1v1", Handlers::heartbeat1v1);
        m.put("startMatch", (st, q, token) -> {
            st.pushQuickMatch(byToken(st, token));
            return map();
        });
        m.put("getcheckVideoCall", Handlers::getcheckVideoCall);
        m.put("requestServerTime", (st, q, token) -> map("a", System.currentTimeMillis() + st.clockOffset));
        m.put("userHeart", Handlers::userHeart);
        m.put("requestIntimacyInfoListV2", Handlers::requestIntimacyInfoListV2);
        m.put("completeBaseInfo", Handlers::completeBaseInfo);
        m.put("randomNickName", Handlers::randomNickName);
        m.put("getUserInfo", Handlers::getUserInfo);
        m.put("applyLogout", Handlers::applyLogout);
        m.put("resetAccount", Handlers::resetAccount);
        m.put("recalledLogout", Handlers::recalledLogout);
        m.put("setVideoConfig", Handlers::setVideoConfig);
        m.put("getwechatAuthorTwo", Handlers::getwechatAuthorTwo);
        m.put("getRecommendList", Handlers::getRecommendList);
        m.put("requestGiftListWithTab", Handlers::requestGiftListWithTab);
        m.put("sendGift", Handlers::sendGift);
        m.put("requestQuestion", Handlers::answerQuestion);
        m.put("sendTrueWord", Handlers::answerQuestion);
        m.put("userSystemMessageLog", Handlers::userSystemMessageLog);
        m.put("enterRoom", Handlers::enterRoom);
        m.put("syncRoom", Handlers::syncRoom);
        m.put("takeMic", Handlers::takeMic);
        m.put("micJump", Handlers::micJump);
        m.put("micOff", Handlers::micOff);
        m.put("micMuteById", Handlers::micMuteById);
        m.put("micUnMuteById", Handlers::micUnMuteById);
        m.put("micMute", Handlers::micMute);
        m.put("micUnMute", Handlers::micUnMute);
        m.put("micKickOff", Handlers::micKickOff);
        m.put("roomAudience", Handlers::roomAudience);
        m.put("updateAnnouncement", Handlers::updateAnnouncement);
        // one path for two requests: a room id (TLDCRoomIdReq a) or users to follow (TLDCFollow b)
        m.put("follow", (st, q, token) -> q.has("b") ? followUsers(st, q, token) : follow(st, q, token));
        m.put("unfollow", Handlers::unfollow);
        m.put("openGuard", Handlers::openGuard);
        m.put("rejectGuard", Handlers::rejectGuard);
        m.put("sendTaskReward", Handlers::sendTaskReward);
        m.put("sendTaskInfo", Handlers::sendTaskReward);
        m.put("firstPayGiftCheck", Handlers::firstPayGiftCheck);
        m.put("getUserPackage", Handlers::getUserPackage);
        m.put("getRechargeInfo", Handlers::getRechargeInfo);
        m.put("saveOrders", Handlers::saveOrders);
        m.put("saveOrderGift", Handlers::saveOrders);
        m.put("orderState", Handlers::orderState);
        m.put("commonUseCancel", Handlers::commonUseCancel);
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
        m.put("getPersonaHome", Handlers::getPersonaHome);
        m.put("getUserReport", Handlers::getUserReport);
        m.put("getNextUserList", Handlers::getNextUserList);
        m.put("getQuickAccostUserMan", Handlers::getQuickAccostUserMan);
        m.put("getQuickAccostUser", Handlers::getQuickAccostUser);
        m.put("getFamilyGiftWall", Handlers::getFamilyGiftWall);
        m.put("addBlackList", Handlers::addBlackList);
        m.put("addRemarkName", Handlers::addRemarkName);
        m.put("cancelFollow", Handlers::cancelFollow);
        m.put("updateStealth", Handlers::updateStealth);
        m.put("interact", Handlers::interact);
        m.put("getImageList", Handlers::getImageList);
        m.put("uploadImg", Handlers::uploadImg);
        m.put("modifyUserInfo", Handlers::modifyUserInfo);
        m.put("getPersonaInfo", Handlers::getPersonaInfo);
        m.put("getEditDetailInfo", Handlers::getEditDetailInfo);
        m.put("getPersonaInfoProgress", Handlers::getPersonaInfoProgress);
        m.put("introduceCheck", Handlers::introduceCheck);
        m.put("modifySelfIntroduction", Handlers::modifySelfIntroduction);
        m.put("setContactDetails", Handlers::setContactDetails);
        m.put("getmyVideoCoverList", Handlers::getmyVideoCoverList);
        m.put("useVideoCover", Handlers::useVideoCover);
        m.put("delVideoCover", Handlers::delVideoCover);
        m.put("uploadUserAuthData", Handlers::uploadUserAuthData);
        m.put("getSettingInfo", Handlers::getSettingInfo);
        m.put("getHtmlUrl", Handlers::getHtmlUrl);
        m.put("getReportInfo", Handlers::getReportInfo);
        m.put("getVerifyCode", Handlers::getVerifyCode);
        m.put("bindAccount", Handlers::bindAccount);
        m.put("sendHuaWeiAuthor", Handlers::sendHuaWeiAuthor);
        m.put("requestMyDressShow", Handlers::requestMyDressShow);
        m.put("editMyDressShow", Handlers::editMyDressShow);
        m.put("getchatuplist", Handlers::getchatuplist);
        m.put("sendAutoHelloInfo", Handlers::sendAutoHelloInfo);
        m.put("myHelloContentCfg", Handlers::myHelloContentCfg);
        m.put("myHelloContentListV3", Handlers::myHelloContentListV3);
        m.put("getaddHelloContent", Handlers::getaddHelloContent);
        m.put("geteditHelloContent", Handlers::geteditHelloContent);
        m.put("getdelHelloContent", Handlers::getdelHelloContent);
        m.put("updateInteractHelloId", Handlers::updateInteractHelloId);
        m.put("getQuickAccostUserManV2", Handlers::getQuickAccostUserManV2);
        m.put("quickAccostToUserByMan", Handlers::quickAccostToUserByMan);
        m.put("myTab", Handlers::myTab);
        m.put("uploadLoveStoryInfo", Handlers::uploadLoveStoryInfo);
        m.put("getLoveStoryNotPassInfo", Handlers::getLoveStoryNotPassInfo);
        m.put("getLoveStoryEnterInfo", Handlers::getLoveStoryEnterInfo);
        m.put("getHomeTableList", Handlers::getHomeTableList);
        m.put("onlineUserList", Handlers::onlineUserList);
        m.put("getBarrageNotifyContent", Handlers::getBarrageNotifyContent);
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

    /** TLDCH5menuResult (a) -> TLDCUserAuthInfoRespond: the auth page entry stays until verified; its page and the other H5 pages. */
    static Object getUserAuthInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return map("authPageEntrance", !u.verified,
                "authUrl", s.effectiveBaseUrl() + "/h5/realPersonAuth.html?userId=" + u.id,
                "incomeUrl", s.effectiveBaseUrl() + "/yidui/income.html", "rewardUrl", s.effectiveBaseUrl() + "/yidui/reward.html",
                "qualityGoddessUrl", s.effectiveBaseUrl() + "/yidui/goddess.html",
                "infoSharingOfProctolUrl", s.effectiveBaseUrl() + "/proctol/infoSharing.html",
                "personalInfoOfProctolUrl", s.effectiveBaseUrl() + "/proctol/personalInfo.html",
                "reportUrl", s.effectiveBaseUrl() + "/h5/report.html?userId=" + u.id);
    }

    /**
     * TLDCUserId (a) -> TLDCTaskResponds: b the user's daily sign-in (a open, b rewards, c days in
     * a row, d signed today, e next reward's text, f title), d newcomer gift (first 3 days, until claimed),
     * j/k/l come-back gift (the app started again after 7 days or more), n section order.
     */
    static Object requestTask(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        long now = System.currentTimeMillis();
        boolean signedToday = day(now).equals(u.lastSignDay);
        int inRow = signedToday || day(now - DAY_MS).equals(u.lastSignDay) ? u.signDays : 0;
        String next = s.signRewards.isEmpty() ? "" : s.signRewards.get(inRow % s.signRewards.size());
        next = next.isEmpty() ? "" : "+" + next.substring(next.indexOf(':') + 1) + " 金币"; // the reward's text
        Map<String, Object> sign = map("a", true, "b", new ArrayList<>(s.signRewards), "c", inRow,
                "d", signedToday, "e", signedToday ? "" : next, "f", "每日签到");
        boolean newcomer = !u.newcomerGiftClaimed && u.firstLoginTime > 0 && now - u.firstLoginTime < 3 * DAY_MS;
        boolean comeback = u.previousStartTime > 0 && u.lastStartTime - u.previousStartTime >= 7 * DAY_MS;
        return map("b", sign, "d", map("a", newcomer), "j", comeback,
                "k", comeback ? "欢迎回来" : "", "l", comeback ? "回归礼包已发放" : "",
                "c", taskSection(s, u, "c"), "e", taskSection(s, u, "e"), "m", taskSection(s, u, "m"),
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

    /** TLDCTaskResponds.TaskSection b: the section's tasks, g 0 to do, 1 to claim, 2 claimed, m the button's text. */
    private static Object taskSection(Store s, Store.User u, String section) {
        java.util.List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Store.Task t : s.tasks) {
                if (!t.section.equals(section)) continue;
                int state = u.claimedTasks.contains(t.id) ? 2 : taskDone(u, t) ? 1 : 0;
                list.add(map("a", t.id, "b", t.title, "d", "1:" + t.coins, "g", state, "m", new String[]{"去完成", "领取", "已领取"}[state], "j", t.jump, "k", t.link,
                        "label", t.label));
            }
        }
        return map("b", list);
    }

    /** Whether the server sees the task done: a profile with avatar and nickname, a bound phone. */
    private static boolean taskDone(Store.User u, Store.Task t) {
        if (t.jump == 7) return !u.avatar.isEmpty() && !u.nickname.isEmpty();
        if (t.jump == 8) return !u.phone.isEmpty();
        return false;
    }

    /**
     * TLDCTaskInfoRequest (a user id, b task id) -> TLDCTaskInfoResponds b {b unit, c amount}: the
     * task's reward, from the task list or opened as its red packet (sendTaskInfo).
     */
    static Object sendTaskReward(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Task task = null;
        for (Store.Task t : s.tasks) {
            if (t.id == num(q, "b")) task = t;
        }
        if (task == null) throw new ApiError(CODE_FAIL, "任务不存在");
        if (u.claimedTasks.contains(task.id)) throw new ApiError(CODE_FAIL, "奖励已领取");
        if (!taskDone(u, task)) throw new ApiError(CODE_FAIL, "任务未完成");
        u.claimedTasks.add(task.id);
        u.coins += task.coins;
        return map("b", map("b", "金币", "c", task.coins));
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /**
     * TLDCLoginRequest: a user id, b login type, c token/code, e phone. Type 0 signs in the user id with the
     * token header, 1 a phone with the verify code sent to it, 2 a WeChat code, 4/5 a one-key login token;
     * a new code (or phone) makes a new user.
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
        } else if (type == 1) {
            u = byPhoneCode(s, str(q, "e"), str(q, "c", "token"));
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

    /** TLDCQuickTipsRequest (a user id, b chat peer): the chat page's info; v1 the cheat check switch, q I blacklisted the peer, i1 I follow, t1 I hide from the peer, my VIP / SVIP, the peer's name, the report page, my guard of the peer and my coins (guardConfig); the peer's age (k), city (l), real-person check (n1), bound phone (o1) and photos. */
    static Object getImpageinfo(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        Store.User peer = existing(s, num(q, "b"));
        return map("v1", s.chatCheatCheck, "tagVersion", s.chatTagVersion, "q", me.blacklist.contains(peer.id),
                "i1", me.following.contains(peer.id) ? 1 : 0, "t1", me.hiddenFrom.contains(peer.id) ? 1 : 0,
                "vipA", me.vip, "svipA", me.svip, "tName", peer.nickname, "reportH5", s.chatReportPage,
                "guardInfo", guardInfo(s, me, peer), "guardConfig", me.coins,
                "k", age(peer.birthday), "l", peer.city, "n1", peer.verified, "o1", !peer.phone.isEmpty(),
                "dynamicOrImageOrVideoCover", map("b", peer.photos));
    }

    /**
     * TLDCSendImMessageRequest (a sender, b receiver, c text, d uuid): the check before a chat
     * message is sent. Each flagged word is starred out (t, u the text to send); each message adds
     * one to the pair's intimacy (e). b 0 is a group's message (no peer, no intimacy).
     */
    static Object sendImMessageV2(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String text = str(q, "c");
        String checked = text;
        for (String word : s.flaggedWords) {
            checked = checked.replace(word, "*".repeat(word.length()));
        }
        if (num(q, "b") == 0) return map("t", !checked.equals(text), "u", checked); // a group's message: no peer
        Store.User to = existing(s, num(q, "b"));
        if (to.blacklist.contains(u.id)) throw new ApiError(CODE_FAIL, "对方已将你拉黑，消息发送失败");
        long intimacy = 0;
        for (String key : new String[]{u.id + ":" + to.id, to.id + ":" + u.id}) {
            Map<String, Object> known = s.intimacy.computeIfAbsent(key, k -> new HashMap<>());
            intimacy = ((Number) known.getOrDefault("intimacyNum", 0L)).longValue() + 1;
            known.put("intimacyNum", intimacy);
        }
        return map("t", !checked.equals(text), "u", checked, "e", intimacy);
    }

    /** TLDCIntimacyRequest (a me, b the user) -> TLDCIntimacyInfo: a the two's intimacy, b the intimacy calls need, c pictures. */
    static Object getIntimacy(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.User to = existing(s, num(q, "b"));
        synchronized (s) {
            Map<String, Object> known = s.intimacy.getOrDefault(u.id + ":" + to.id, new HashMap<>());
            return map("a", known.getOrDefault("intimacyNum", 0L), "b", s.callIntimacy, "c", s.pictureIntimacy);
        }
    }

    /** The latest room of the two users (either side calling), or null. */
    private static String callRoom(Store s, long a, long b) {
        String found = null;
        for (Map.Entry<String, long[]> room : s.callRooms.entrySet()) {
            long[] pair = room.getValue();
            if ((pair[0] == a && pair[1] == b || pair[0] == b && pair[1] == a)
                    && (found == null || s.callStarted.get(room.getKey()) > s.callStarted.get(found))) {
                found = room.getKey();
            }
        }
        return found;
    }

    /** TLDCVideoCall (a me, b the caller, c call type) -> TLDCRoomSig: a the room I was invited to, b its sign. */
    static Object getCallInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        synchronized (s) {
            String room = callRoom(s, u.id, num(q, "b"));
            if (room == null) throw new ApiError(CODE_FAIL, "通话已结束");
            return map("a", room, "b", s.newToken());
        }
    }

    /**
     * TLDCVideoCall (a me, b the other user, c call type): the two's latest call is connected,
     * rejected, cancelled or ended. Connect answers TLDCIdT (a the call id, b my coins); disconnect answers
     * TLDCModifyUserInfoRes (a income, b its note; no income here).
     */
    static Object callStep(Store s, JsonObject q, String token, String state) {
        Store.User u = signedIn(s, num(q, "a"), token);
        synchronized (s) {
            String room = callRoom(s, u.id, num(q, "b"));
            if (room == null) throw new ApiError(CODE_FAIL, "通话不存在");
            if ("connected".equals(state) && "ended".equals(s.callStates.get(room))) throw new ApiError(CODE_FAIL, "通话已结束"); // a late report
            s.callStates.put(room, state);
            long[] times = s.callTimes.get(room);
            if ("connected".equals(state) && times[1] == 0) times[1] = System.currentTimeMillis(); // both sides report it
            if ("ended".equals(state) && times[1] > 0) times[2] = System.currentTimeMillis();
            return "ended".equals(state) ? map("a", 0, "b", "") : map("a", s.callStarted.get(room) + 1, "b", u.coins);
        }
    }

    /**
     * TLDCVideoCall (a me, b the call id connectCall gave, c call type) -> TLDCIdT b: my coins. The
     * heartbeats (one each 5 s of talk) count the talk time; each started minute takes the other one's
     * price from the payer (the man of the two, else the caller); a payer who can't pay the next
     * minute ends the call (code 1; msgCode 5 when the asker is that payer).
     */
    static Object heartbeat1v1(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        synchronized (s) {
            String room = null;
            for (Map.Entry<String, Long> made : s.callStarted.entrySet()) {
                if (made.getValue() + 1 == num(q, "b") && s.callTimes.get(made.getKey())[1] > 0) room = made.getKey();
            }
            if (room == null || !"connected".equals(s.callStates.get(room))) throw new ApiError(CODE_FAIL, "通话不存在");
            long[] pair = s.callRooms.get(room);
            Store.User caller = s.user(pair[0]);
            Store.User callee = s.user(pair[1]);
            Store.User payer = callee.gender == 1 && caller.gender != 1 ? callee : caller;
            Store.User paid = payer == caller ? callee : caller; // the payer pays the other one's price
            int price = num(q, "c") == 1 ? paid.voicePrice : paid.videoPrice;
            long beats = s.callBeats.merge(room + ":" + u.id, 1L, Long::sum);
            long minutes = (beats - 1) * 5 / 60 + 1; // a heartbeat every 5 s of talk
            while (s.callMinutesPaid.getOrDefault(room, 0L) < minutes) {
                if (payer.coins < price) {
                    s.callStates.put(room, "ended");
                    throw payer == u ? new ApiError(1, "余额不足，通话已结束", 5) : new ApiError(1, "对方余额不足，通话已结束");
                }
                payer.coins -= price;
                s.callMinutesPaid.merge(room, 1L, Long::sum);
            }
            return map("a", num(q, "b"), "b", u.coins);
        }
    }

    /**
     * TLDCSpjc (a me, b the other user, c the screenshot's url, d the room): a screenshot of the two's
     * call, uploaded to OSS, is kept for the room's review; one that is not in OSS is refused.
     */
    static Object getcheckVideoCall(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        synchronized (s) {
            String room = str(q, "d");
            long[] pair = s.callRooms.get(room);
            if (pair == null || pair[0] != u.id && pair[1] != u.id) throw new ApiError(CODE_FAIL, "通话不存在");
            String url = str(q, "c");
            for (String key : s.ossObjects.keySet()) {
                if (url.endsWith("/" + key) || url.equals(key)) {
                    s.callScreenshots.computeIfAbsent(room, k -> new ArrayList<>()).add(key);
                    return map();
                }
            }
            throw new ApiError(CODE_FAIL, "截图不存在");
        }
    }

    /**
     * TLDCCallFeeRequest (a me, b the app's last poll time, not used) -> TLDCCallFeeResult:
     * a the talk seconds of my latest connected call, b its income (none counted here).
     */
    static Object getCallFee(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        synchronized (s) {
            String latest = null;
            for (String room : s.callTimes.keySet()) {
                long[] pair = s.callRooms.get(room);
                if (s.callTimes.get(room)[1] > 0 && (pair[0] == u.id || pair[1] == u.id) && (latest == null || s.callStarted.get(room) > s.callStarted.get(latest))) {
                    latest = room;
                }
            }
            long talked = latest == null ? 0 : (System.currentTimeMillis() - s.callTimes.get(latest)[1]) / 1000;
            return map("a", talked, "b", 0);
        }
    }

    /** TLDCHomeFollow (a me, b the list type; one list here) -> my calls, newest first, as TLDCCallRecord. */
    static Object getCallRecordList(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        List<Object> rows = new ArrayList<>();
        synchronized (s) {
            List<String> rooms = new ArrayList<>(s.callRooms.keySet());
            rooms.sort((x, y) -> Long.compare(s.callStarted.get(y), s.callStarted.get(x)));
            for (String room : rooms) {
                long[] pair = s.callRooms.get(room);
                if (pair[0] != u.id && pair[1] != u.id) continue;
                Store.User peer = s.user(pair[0] == u.id ? pair[1] : pair[0]);
                long[] times = s.callTimes.get(room);
                boolean mine = pair[0] == u.id, answered = times[1] > 0;
                long talk = answered && times[2] > 0 ? (times[2] - times[1]) / 1000 : 0;
                rows.add(map("b", peer.id, "c", peer.nickname, "d", peer.avatar,
                        "e", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(times[0]),
                        "f", peer.imStatus == 1, "g", mine ? (answered ? 4 : 1) : (answered ? 3 : 2),
                        "i", talk, "j", peer.verified, "k", false, "l", ""));
            }
        }
        return rows;
    }

    /** TLDCHomeFollow (a me, b the list type; one list here) -> who opened my profile, latest first, each once (a id, b nickname, c avatar). */
    static Object getVisiterList(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        List<Object> rows = new ArrayList<>();
        Set<Long> seen = new HashSet<>();
        synchronized (s) {
            for (int i = u.visitors.size() - 1; i >= 0; i--) {
                Store.User v = s.user(u.visitors.get(i));
                if (v != null && seen.add(v.id)) rows.add(map("a", v.id, "b", v.nickname, "c", v.avatar));
            }
        }
        return rows;
    }

    /** BeautyConfigBean: the beauty defaults, as beauty (types 1-17), makeup (33) and filter (21-32) entries. */
    static Object getBeautyConfig(Store s, JsonObject q, String token) {
        Map<String, List<Object>> lists = new HashMap<>();
        synchronized (s) {
            for (Map.Entry<Integer, Integer> e : s.beautyDefaults.entrySet()) {
                int type = e.getKey();
                String list = type <= 17 ? "beautyList" : type == 33 ? "beautyMakeupList" : "beautyFilterList";
                lists.computeIfAbsent(list, k -> new ArrayList<>()).add(map("type", type, "defaultValue", e.getValue()));
            }
        }
        return lists;
    }

    /** TLDCVideoCall2: a my id, b the called user, c call type. A new room for the two, with its sign. */
    static Object getVideoRoomId(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.User peer = s.user(num(q, "b"));
        if (peer == null || peer.id == u.id) throw new ApiError(CODE_FAIL, "用户不存在");
        return map("a", s.newCallRoom(u.id, peer.id), "b", s.newToken());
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
        com.tencent.imsdk.v2.IMHub.setProfile(String.valueOf(u.id), u.nickname, u.avatar); // the IM account's profile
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

    /** TLDCResetAccountRequest (a user id, b reason): asks for the account to be deleted. */
    static Object applyLogout(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        if (str(q, "b").isEmpty()) throw new ApiError(CODE_FAIL, "请至少选择一个注销理由");
        u.logoutReason = str(q, "b");
        return null;
    }

    /** TLDCResetAccountRequest (a user id, b reason): deletes the account and its sign-in. */
    static Object resetAccount(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        s.users.remove(u.id);
        s.signInCodes.values().removeIf(id -> id == u.id);
        return null;
    }

    /** TLDCTest (a user id): withdraws a pending deletion request. */
    static Object recalledLogout(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        if (u.logoutReason.isEmpty()) throw new ApiError(CODE_FAIL, "没有待撤销的注销申请");
        u.logoutReason = "";
        return null;
    }

    /** TLDCVideoConfig (the web page's price JSON) of the user the token names. */
    static Object setVideoConfig(Store s, JsonObject q, String token) {
        Store.User u = s.users.values().stream().filter(x -> x.token != null && x.token.equals(token))
                .findFirst().orElseThrow(() -> new ApiError(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录"));
        u.videoConfig = q.toString();
        return null;
    }

    /** TLDCBannerRequest (a user id, b WeChat's authorisation code): binds WeChat to the account. */
    static Object getwechatAuthorTwo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String code = str(q, "b");
        if (code.isEmpty()) throw new ApiError(CODE_FAIL, "授权码为空");
        if (!s.usedCodes.add("wx:" + code)) throw new ApiError(CODE_FAIL, "授权码已使用，请重新授权");
        u.wechatAuth = code;
        return null;
    }

    /** TLDCRecommendListRequest (a user id, b cash-out option): cashes out that amount of income. */
    static Object getRecommendList(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Long amount = s.cashOptions.get((int) num(q, "b"));
        if (amount == null) throw new ApiError(CODE_FAIL, "提现档位不存在");
        if (u.income < amount) throw new ApiError(CODE_FAIL, "余额不足");
        u.income -= amount;
        u.cashOuts.add(amount);
        return null;
    }

    /** TLDCRequestUserInfo (a user id, b the other user) -> TLDCGiftWithTab: the panel's tabs. */
    static Object requestGiftListWithTab(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        ArrayList<Object> tabs = new ArrayList<>();
        s.giftTabs.forEach((name, gifts) -> {
            ArrayList<Object> items = new ArrayList<>();
            for (Store.Gift g : gifts) {
                items.add(map("a", g.id, "b", "1:" + g.price, "c", g.name, "f", s.effectiveSourceDomain() + "/gift/", "g", 1, "h", ""));
            }
            tabs.add(map("a", tabs.size() + 1, "b", name, "c", items));
        });
        return map("a", tabs);
    }

    /** The code of a send that the sender's coins don't cover (the app then offers a recharge). */
    static final int CODE_NO_COINS = 5;

    /** TLDCSendGift (a sender, b receiver, c gift id, d count) -> TLDCGold: the coins go from the sender. */
    static Object sendGift(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Gift gift = s.giftTabs.values().stream().flatMap(List::stream).filter(g -> g.id == num(q, "c"))
                .findFirst().orElseThrow(() -> new ApiError(CODE_FAIL, "礼物不存在"));
        long cost = gift.price * Math.max(1, num(q, "d"));
        if (u.coins < cost) throw new ApiError(CODE_NO_COINS, "余额不足");
        u.coins -= (int) cost;
        return map("k", "");
    }

    /** TLDCImQuestionRequest, TLDCTrueWordRequest (a user, b the asker, d question, e answer): a question answers once. */
    static Object answerQuestion(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        synchronized (s) {
            if (u.answers.putIfAbsent(num(q, "b") + ":" + str(q, "d"), str(q, "e")) != null) {
                throw new ApiError(CODE_FAIL, "已回答过");
            }
        }
        return null;
    }

    /** The signed-in user of a request that names no user (the voice room's): the one holding the token. */
    private static Store.User byToken(Store s, String token) {
        synchronized (s) {
            for (Store.User u : s.users.values()) {
                if (u.token != null && u.token.equals(token)) return signedIn(s, u.id, token);
            }
        }
        throw new ApiError(CODE_LOGIN_EXPIRED, "登录已过期，请重新登录");
    }

    private static Store.Room room(Store s, JsonObject q) {
        Store.Room room = s.rooms.get(num(q, "a"));
        if (room == null) throw new ApiError(CODE_FAIL, "房间不存在");
        return room;
    }

    private static int seatOf(Store.Room room, long userId) {
        for (int i = 0; i < room.seats.length; i++) {
            if (room.seats[i] == userId) return i;
        }
        return -1;
    }

    private static Map<String, Object> seatJson(Store s, Store.Room room, int i) {
        Store.User u = s.user(room.seats[i]);
        return map("a", i, "b", room.seats[i], "c", room.muted[i], "d", u == null ? "" : u.nickname);
    }

    /** TLDCRoomCreateRsp: a id, b name, c announcement, d seats, e audience, f followed by me, g owner. */
    private static Object roomJson(Store s, Store.Room room, Store.User me) {
        List<Object> seats = new ArrayList<>();
        for (int i = 0; i < room.seats.length; i++) seats.add(seatJson(s, room, i));
        return map("a", room.id, "b", room.name, "c", room.announcement, "d", seats, "e", room.audience.size(),
                "f", room.followers.contains(me.id), "g", room.ownerId);
    }

    /** TLDCRoomIdReq (a room): I join its audience; the room. */
    static Object enterRoom(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            Store.Room room = room(s, q);
            room.audience.add(me.id);
            return roomJson(s, room, me);
        }
    }

    static Object syncRoom(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            return roomJson(s, room(s, q), me);
        }
    }

    /** TLDCRoomMicReq (a room, b seat): I take the free seat b, if I am on none. */
    static Object takeMic(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            Store.Room room = room(s, q);
            int seat = freeSeat(room, q);
            if (seatOf(room, me.id) >= 0) throw new ApiError(CODE_FAIL, "你已在麦上");
            room.seats[seat] = me.id;
            room.muted[seat] = false;
            return seatJson(s, room, seat);
        }
    }

    private static int freeSeat(Store.Room room, JsonObject q) {
        int seat = (int) num(q, "b");
        if (seat < 0 || seat >= room.seats.length) throw new ApiError(CODE_FAIL, "麦位不存在");
        if (room.seats[seat] != 0) throw new ApiError(CODE_FAIL, "该麦位已有人");
        return seat;
    }

    private static int mySeat(Store.Room room, Store.User me) {
        int seat = seatOf(room, me.id);
        if (seat < 0) throw new ApiError(CODE_FAIL, "你不在麦上");
        return seat;
    }

    /** TLDCRoomMicReq (a room, b seat): I move from my seat to the free seat b. */
    static Object micJump(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            Store.Room room = room(s, q);
            int to = freeSeat(room, q);
            int from = mySeat(room, me);
            room.seats[to] = me.id;
            room.muted[to] = room.muted[from];
            room.seats[from] = 0;
            room.muted[from] = false;
            return seatJson(s, room, to);
        }
    }

    /** TLDCRoomIdReq (a room): I leave my seat. */
    static Object micOff(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            Store.Room room = room(s, q);
            int seat = mySeat(room, me);
            room.seats[seat] = 0;
            room.muted[seat] = false;
            return seatJson(s, room, seat);
        }
    }

    static Object micMuteById(Store s, JsonObject q, String token) {
        return muteMine(s, q, token, true);
    }

    static Object micUnMuteById(Store s, JsonObject q, String token) {
        return muteMine(s, q, token, false);
    }

    private static Object muteMine(Store s, JsonObject q, String token, boolean muted) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            Store.Room room = room(s, q);
            room.muted[mySeat(room, me)] = muted;
        }
        return null;
    }

    /** The owner's action on user b's seat (TLDCRoomUserMuteRsp: a room, b user). */
    private static int ownersTarget(Store s, JsonObject q, String token, Store.Room room) {
        if (byToken(s, token).id != room.ownerId) throw new ApiError(CODE_FAIL, "只有房主可以操作");
        int seat = seatOf(room, num(q, "b"));
        if (seat < 0) throw new ApiError(CODE_FAIL, "对方不在麦上");
        return seat;
    }

    static Object micMute(Store s, JsonObject q, String token) {
        synchronized (s) {
            Store.Room room = room(s, q);
            room.muted[ownersTarget(s, q, token, room)] = true;
        }
        return null;
    }

    static Object micUnMute(Store s, JsonObject q, String token) {
        synchronized (s) {
            Store.Room room = room(s, q);
            room.muted[ownersTarget(s, q, token, room)] = false;
        }
        return null;
    }

    static Object micKickOff(Store s, JsonObject q, String token) {
        synchronized (s) {
            Store.Room room = room(s, q);
            int seat = ownersTarget(s, q, token, room);
            room.seats[seat] = 0;
            room.muted[seat] = false;
            return seatJson(s, room, seat);
        }
    }

    /** TLDCRoomIdReq (a room) -> TLDCVoiceOnlineUser: a how many, b their nicknames. */
    static Object roomAudience(Store s, JsonObject q, String token) {
        byToken(s, token);
        synchronized (s) {
            List<Object> names = new ArrayList<>();
            for (long id : room(s, q).audience) names.add(s.user(id).nickname);
            return map("a", names.size(), "b", names);
        }
    }

    /** TLDCAnnouncementReq (a room, b text): the owner's new announcement. */
    static Object updateAnnouncement(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            Store.Room room = room(s, q);
            if (me.id != room.ownerId) throw new ApiError(CODE_FAIL, "只有房主可以修改公告");
            room.announcement = q.has("b") ? q.get("b").getAsString() : "";
        }
        return null;
    }

    static Object follow(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            room(s, q).followers.add(me.id);
        }
        return null;
    }

    static Object unfollow(Store s, JsonObject q, String token) {
        Store.User me = byToken(s, token);
        synchronized (s) {
            room(s, q).followers.remove(me.id);
        }
        return null;
    }

    /** TLDCSystemMessageReq (a me) -> the system messages to me (TLCFSystemMessage). */
    static Object userSystemMessageLog(Store s, JsonObject q, String token) {
        return new ArrayList<>(signedIn(s, num(q, "a"), token).systemMessages);
    }

    /**
     * TLDCOpenGuardRequest (a me, b the user guarded, c days of an offer): the offer's coins are taken from mine
     * (too few answers code 5) and the guard runs that many days longer.
     */
    static Object openGuard(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        long other = existing(s, num(q, "b")).id;
        synchronized (s) {
            String[] offer = s.guardOffers.stream().map(o -> o.split(":")).filter(o -> num(q, "c") == Long.parseLong(o[2]))
                    .findFirst().orElseThrow(() -> new ApiError(CODE_FAIL, "守护选项不存在"));
            int price = Integer.parseInt(offer[3]);
            if (u.coins < price) throw new ApiError(CODE_NO_COINS, "余额不足");
            u.coins -= price;
            long[] guard = u.guarding.computeIfAbsent(other, k -> new long[]{System.currentTimeMillis(), 0});
            guard[1] += Long.parseLong(offer[2]);
        }
        return null;
    }

    /** TLDCPersonaRequest (a me, b who invited me to guard them): the invite is refused. */
    static Object rejectGuard(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        u.guardsRefused.add(existing(s, num(q, "b")).id);
        return null;
    }

    /**
     * TLDCRechargeData (a user id, b page) -> TLDCRechargeInfo: a the page's goods (a id, price,
     * day, extra "type:amount", i preselected), e WeChat failures before H5, f first pay method.
     */
    static Object getRechargeInfo(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        int page = (int) num(q, "b");
        java.util.List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Store.Goods g : s.goods) {
                if (g.page == page) {
                    list.add(map("a", g.id, "price", g.price, "day", g.day, "extra", g.extra, "i", g.preselected ? 1 : 0));
                }
            }
        }
        return map("a", list, "e", s.h5PayAfter, "f", s.defaultPayType,
                "h", page == 12 ? map("b", s.firstRechargeGifts, "c", "", "d", "") : null);
    }

    /**
     * TLDCUserId (a) -> TLDCUserMoney: a coins held, c visitors, e/p free video call coins and time (none
     * here), g last active time, i accost aide entry on, j chat tag, k calls to the user; d/q call coins (none here).
     */
    static Object getUserPackage(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        int called = 0;
        synchronized (s) {
            for (long[] room : s.callRooms.values()) {
                if (room[1] == u.id) called++;
            }
        }
        return map("a", u.coins, "c", u.visitors.size(), "e", 0, "g", u.lastStartTime, "i", s.accostAide, "j", 0,
                "k", called, "p", 0, "d", 0, "q", 0);
    }

    /** TLDCUserId (a) -> TLDCFirstPayGiftCheckRes a: the first-recharge offer is open to the user. */
    static Object firstPayGiftCheck(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        boolean paidBefore = false;
        synchronized (s) {
            for (Store.Order o : s.orders) {
                if (o.userId == u.id && o.paid) paidBefore = true;
            }
        }
        return map("a", s.firstRechargeOffer && !paidBefore);
    }

    /**
     * TLDCOrderRequest (a user id, b goods id, c pay type 11/15/16, d price or 0) ->
     * TLDCOrderResponds: a goods id, b order number, c what the pay app or page needs, d amount.
     * The order is kept unpaid: no payment service is reachable from here.
     */
    static Object saveOrders(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Goods g = s.goods((int) num(q, "b"));
        if (g == null) throw new ApiError(CODE_FAIL, "商品不存在");
        int payType = (int) num(q, "c");
        if (payType != 11 && payType != 15 && payType != 16) throw new ApiError(CODE_FAIL, "不支持的支付方式");
        Store.Order o = s.placeOrder(u.id, g, payType);
        String info;
        if (payType == 11) {
            info = "{partnerid=1900000109, prepayid=wx" + o.id + ", noncestr=" + s.newToken().substring(0, 16)
                    + ", timestamp=" + System.currentTimeMillis() / 1000 + ", sign=" + s.newToken().toUpperCase(Locale.US) + "}";
        } else if (payType == 15) {
            info = "out_trade_no=" + o.id + "&total_amount=" + g.price + "&subject=" + g.id;
        } else {
            info = s.effectiveBaseUrl() + "/h5pay/" + o.id;
        }
        return map("a", g.id, "b", Long.parseLong(o.id), "c", info, "d", o.amount, "e", true);
    }

    /** TLDCOrderStateRequest (a user id, b order number) -> TLDCOrderStateRespond b paid. */
    static Object orderState(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Order o = s.order(str(q, "b"));
        if (o == null || o.userId != u.id) throw new ApiError(CODE_FAIL, "订单不存在");
        return map("b", o.paid);
    }

    /** TLDCOrderId (a order number): the app reports the order as not paid. */
    static Object commonUseCancel(Store s, JsonObject q, String token) {
        Store.Order o = s.order(str(q, "a"));
        if (o == null) throw new ApiError(CODE_FAIL, "订单不存在");
        signedIn(s, o.userId, token);
        o.cancelled = true;
        return map();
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
        Store.Post post = s.addPost(u.id, (int) num(q, "b"), text, pictures);
        post.width = (int) num(q, "g");
        post.height = (int) num(q, "h");
        if (q.has("m") && q.get("m").isJsonArray()) {
            for (JsonElement topic : q.getAsJsonArray("m")) post.topics.add(topic.getAsLong());
        }
        return map("a", post.id);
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
        post.reads++;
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

    /** TLDCTopicReq (a user id, b page) -> a page of TLDCTopicSquareData: e the posts under the topic, f their authors. */
    static Object topicList(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        int page = Math.max(1, (int) num(q, "b"));
        int from = Math.min(s.topics.size(), (page - 1) * PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> topic : s.topics.subList(from, Math.min(s.topics.size(), from + PAGE_SIZE))) {
            long id = ((Number) topic.get("a")).longValue();
            int posts = 0;
            java.util.Set<Long> people = new java.util.HashSet<>();
            for (Store.Post p : s.posts.values()) {
                if (!p.deleted && p.topics.contains(id)) {
                    posts++;
                    people.add(p.userId);
                }
            }
            Map<String, Object> row = new LinkedHashMap<>(topic);
            row.put("e", posts);
            row.put("f", people.size());
            rows.add(row);
        }
        return rows;
    }

    /**
     * TLDCBannerRequest (a user id) -> TLDCBannerList: b the messages tab's banners, g the energy banners, h the
     * messages tab's own, f and homeBanner the home ones.
     */
    static Object getBannerList(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        return map("b", new ArrayList<>(s.chatBanners), "g", new ArrayList<>(s.energyBanners), "h", s.chatBanner,
                "f", new ArrayList<>(s.homeBanners.getOrDefault("f", List.of())),
                "homeBanner", new ArrayList<>(s.homeBanners.getOrDefault("homeBanner", List.of())));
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
                "e", day(p.time), "f", 1, "h", String.valueOf(p.likers.size()), "i", String.valueOf(p.reads), "j", liveComments(p), "k", author.nickname, "l", author.avatar,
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

    /**
     * TLDCPersonaRequest (a me, b the user) -> TLDCPersonaRespond: a nickname, b sex, c age, d city,
     * l avatar, m/n call prices, p photos, r love declaration, z liked, ban/logout, voice; my guard of the user
     * and my coins (rechargeGold); calls: o switches "voice#video", sta 1 on a phone call, payUserId the man
     * of the two (else me), j1/k1 me/the user verified, u1 1 = I am a woman not verified, v5/v6 special video price.
     */
    /** My guard of u (TLDCGuardInfo): guard 0 none (same sex), 1 may guard, 2 guarding; a days guarded; the offers. */
    static Map<String, Object> guardInfo(Store s, Store.User me, Store.User u) {
        long[] guard = me.guarding.get(u.id);
        int days = guard == null ? 0 : (int) ((System.currentTimeMillis() - guard[0]) / 86_400_000L);
        return map("guard", me.gender == u.gender ? 0 : guard == null ? 1 : 2,
                "a", days, "b", guard != null, "guardPayItem", new ArrayList<>(s.guardOffers));
    }

    static Object getPersonaHome(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        Store.User u = existing(s, num(q, "b"));
        if (me != u) u.visitors.add(me.id);
        long[] guard = me.guarding.get(u.id);
        int days = guard == null ? 0 : (int) ((System.currentTimeMillis() - guard[0]) / 86_400_000L);
        Map<String, Object> guardInfo = guardInfo(s, me, u);
        Map<String, Object> persona = map("a", u.nickname, "b", u.gender, "c", age(u.birthday), "d", u.city, "l", u.avatar,
                "m", u.videoPrice, "n", u.voicePrice, "p", albumUrls(s, u), "q", postsOf(s, u).size(),
                "q3", recentPosts(s, u, me), "r", u.signature, "z", false, "ban", u.banned ? 1 : 0,
                "logout", u.closed ? 2 : 0, "voiceUrl", u.voiceUrl, "voiceTime", u.voiceTime,
                "guardInfo", guardInfo, "guardDays", days, "guardSurplusDays", guard == null ? 0 : guard[1] - days,
                "rechargeGold", me.coins);
        persona.putAll(map("o", u.callSwitch, "sta", u.onPhone ? 1 : 0,
                "payUserId", u.gender == 1 && me.gender != 1 ? u.id : me.id, "j1", me.verified, "k1", u.verified,
                "u1", me.gender == 0 && !me.verified ? 1 : 0, "v5", u.specialVideoPrice > 0 ? 1 : 0, "v6", u.specialVideoPrice));
        return persona;
    }

    /** The user's posts (not deleted), newest first. */
    private static List<Store.Post> postsOf(Store s, Store.User u) {
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (!p.deleted && p.userId == u.id) posts.add(0, p);
        }
        return posts;
    }

    /** A profile's recent posts (TLDCPersonaDynamicSimpleRespond: a id, b text, h likes, i liked by the viewer), the newest 3. */
    private static List<Object> recentPosts(Store s, Store.User u, Store.User viewer) {
        List<Object> recent = new ArrayList<>();
        for (Store.Post p : postsOf(s, u)) {
            if (recent.size() == 3) break;
            recent.add(map("a", p.id, "b", p.text, "h", String.valueOf(p.likers.size()), "i", p.likers.contains(viewer.id)));
        }
        return recent;
    }

    /** TLDCPersonaRequest (a me, b me) -> my own profile: getPersonaHome's, x the avatar under review, ic/im the voice introduction. */
    @SuppressWarnings("unchecked")
    static Object getPersonaInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Map<String, Object> p = (Map<String, Object>) getPersonaHome(s, q, token);
        p.put("x", u.avatarUnderReview);
        p.put("ic", u.voiceTime > 0 ? String.valueOf(u.voiceTime) : "");
        p.put("im", u.voiceUrl);
        return p;
    }

    /** TLDCEditUserDetailRequest (a me) -> TLDCEditUserDetailInfo: a the WeChat id. */
    static Object getEditDetailInfo(Store s, JsonObject q, String token) {
        return map("a", signedIn(s, num(q, "a"), token).wechatId);
    }

    /** TLDCPersonaInfoProgressRequest (a me) -> progress: the share of the profile's parts filled in. */
    static Object getPersonaInfoProgress(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String[] parts = {u.nickname, u.avatar, u.city, u.signature, u.wechatId, u.voiceUrl, u.photos.isEmpty() ? "" : "1"};
        int filled = 0;
        for (String part : parts) if (!part.isEmpty()) filled++;
        return map("progress", filled * 100 / parts.length);
    }

    /** TLDCUserId (a me) -> TLDCIntroduceState: the voice introduction (content its length, imagePath its file), passed. */
    static Object introduceCheck(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return map("content", u.voiceTime > 0 ? String.valueOf(u.voiceTime) : "", "imagePath", u.voiceUrl, "state", 1);
    }

    /** TLDCModifySelfIntroductionReq (a me, b the voice introduction's length in seconds, c its file in OSS, d a flag): kept as my voice. */
    static Object modifySelfIntroduction(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String file = str(q, "c");
        if (!s.ossObjects.containsKey(file)) throw new ApiError(CODE_FAIL, "语音文件不存在");
        u.voiceTime = Integer.parseInt(str(q, "b"));
        u.voiceUrl = file;
        return null;
    }

    /** TLDCChangeContactData (a me, b WeChat id, "" clears it). */
    static Object setContactDetails(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token).wechatId = str(q, "b");
        return null;
    }

    /** TLDCTest (a me) -> TLDCMyVideoCoverList a: my covers (a id, b url, c state). */
    static Object getmyVideoCoverList(Store s, JsonObject q, String token) {
        List<Object> list = new ArrayList<>();
        for (Object[] c : signedIn(s, num(q, "a"), token).videoCovers) list.add(map("a", c[0], "b", c[1], "c", c[2]));
        return map("a", list);
    }

    /** TLDCRequestUserInfo (a me, b the cover): a passed cover goes in use, the one in use before back to passed. */
    static Object useVideoCover(Store s, JsonObject q, String token) {
        Object[] cover = videoCover(signedIn(s, num(q, "a"), token), num(q, "b"));
        if ((int) cover[2] != 1) throw new ApiError(CODE_FAIL, "该视频暂不能设为封面");
        for (Object[] c : signedIn(s, num(q, "a"), token).videoCovers) if ((int) c[2] == 2) c[2] = 1;
        cover[2] = 2;
        return null;
    }

    /** TLDCRequestUserInfo (a me, b the cover): deletes it. */
    static Object delVideoCover(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        u.videoCovers.remove(videoCover(u, num(q, "b")));
        return new Reply("删除成功", null);
    }

    private static Object[] videoCover(Store.User u, long id) {
        for (Object[] c : u.videoCovers) if ((long) c[0] == id) return c;
        throw new ApiError(CODE_FAIL, "视频不存在");
    }

    /**
     * TLDCUploadUserAuthData (a me, b the verification photo's bucket path, c a new avatar or "") ->
     * TLDCRefreshHello2 (a reward coins, b its text): the photo must be uploaded; the user is then verified.
     */
    static Object uploadUserAuthData(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        if (!s.ossObjects.containsKey(str(q, "b"))) throw new ApiError(CODE_FAIL, "认证照片未上传");
        if (!str(q, "c").isEmpty()) u.avatarUnderReview = str(q, "c");
        u.verified = true;
        return map("a", 0, "b", "");
    }

    /** User (userId) -> TLDCSettingInfo: a 1 when a phone is bound, f the number with its middle masked. */
    static Object getSettingInfo(Store s, JsonObject q, String token) {
        String phone = signedIn(s, num(q, "userId"), token).phone;
        if (phone.length() < 11) return map("a", 0, "f", "");
        return map("a", 1, "f", phone.substring(0, 3) + "****" + phone.substring(7));
    }

    /** TLDCUserId (a me) -> TLDCHtmlInfo: the delete-account and help pages. */
    static Object getHtmlUrl(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return map("logoutH5", s.effectiveBaseUrl() + "/h5/logout.html?userId=" + u.id,
                "helpCenter", s.effectiveBaseUrl() + "/kefuapi/help-center/index?ver=2.0");
    }

    /** TLDCReportRequest (a me, b 1 my reports / 2 penalties on me, c page) -> TLDCReportResult: 10 a page, newest first. */
    static Object getReportInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        List<Map<String, Object>> all = new ArrayList<>(num(q, "b") == 2 ? u.penalties : u.myReports);
        java.util.Collections.reverse(all);
        int page = (int) Math.max(1, num(q, "c"));
        int total = Math.max(1, (all.size() + 9) / 10);
        List<Map<String, Object>> list = all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
        return map("totalPage", total, "currentPage", page, "list", new ArrayList<>(list));
    }

    /**
     * Code (a me, or 0 on the login page; b phone): sends a 6-digit verify code to the phone (the SMS
     * is this server's log line), kept for the binding or, asked by no user, for the phone login.
     */
    static Object getVerifyCode(Store s, JsonObject q, String token) {
        Map<String, String> codes = num(q, "a") == 0 ? s.loginCodes : signedIn(s, num(q, "a"), token).phoneCodes;
        String phone = str(q, "b");
        if (!phone.matches("1\\d{10}")) throw new ApiError(CODE_FAIL, "请输入正确的手机号");
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        codes.put(phone, code);
        System.out.println("[stand-in server] SMS to " + phone + ": verify code " + code);
        return null;
    }

    /** TLDCBindAccount (a me, b phone, c its code): binds the phone to the account. */
    static Object bindAccount(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String phone = str(q, "b");
        if (!str(q, "c").equals(u.phoneCodes.get(phone))) throw new ApiError(CODE_FAIL, "验证码错误");
        for (Store.User other : s.users.values()) {
            if (other != u && phone.equals(other.phone)) throw new ApiError(CODE_FAIL, "该手机号已绑定其他账号");
        }
        u.phoneCodes.remove(phone);
        u.phone = phone;
        return null;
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

    /** TLDCTest (a me) -> TLDCQuickAccostUserManResult c: online users of the other sex (a id, b nickname, c avatar). */
    static Object getQuickAccostUserMan(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        List<Object> online = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.registered && u.gender != me.gender && u.imStatus == 1 && !u.banned && !me.blacklist.contains(u.id)) {
                online.add(map("a", u.id, "b", u.nickname, "c", u.avatar));
            }
        }
        return map("c", online);
    }

    /**
     * TLDCTest (a me) -> TLDCQuickAccostUserResult c: the aide greets, with my greeting in use, the online
     * users of the other sex it has not greeted yet; c names them.
     */
    static Object getQuickAccostUser(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        List<Object> greeted = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.registered && u.gender != me.gender && u.imStatus == 1 && !u.banned && !me.blacklist.contains(u.id) && !me.greeted.contains(u.id)) {
                s.hellos.add(new Store.Hello(me.id, u.id, me.greetingInUse, "", ""));
                me.greeted.add(u.id);
                greeted.add(u.nickname);
            }
        }
        return map("c", greeted);
    }

    /** TLDCTest (a the user) -> the gifts on the user's family gift wall. */
    static Object getFamilyGiftWall(Store s, JsonObject q, String token) {
        return new ArrayList<>(existing(s, num(q, "a")).familyGifts);
    }

    /** TLDCAddBlack (a me, b the user): blocks the user, or unblocks one already blocked. */
    static Object addBlackList(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        long other = existing(s, num(q, "b")).id;
        if (other == me.id) throw new ApiError(CODE_FAIL, "不能拉黑自己");
        if (!me.blacklist.remove(other)) me.blacklist.add(other);
        return map("a", me.blacklist.contains(other));
    }

    /** TLDCSetFriendRemark (userId me, toUserId the user, content the remark): set as my IM friend remark on the user. */
    static Object addRemarkName(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "userId"), token);
        long other = existing(s, num(q, "toUserId")).id;
        com.tencent.imsdk.v2.IMHub.setFriendRemark(String.valueOf(me.id), String.valueOf(other), str(q, "content"));
        return null;
    }

    /** TLDCFollow (a me, b the users, c where from) -> TLDCFollowResult (c: the cancel-hide hint when I hide from one). */
    static Object followUsers(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        boolean hidden = false;
        for (JsonElement id : q.getAsJsonArray("b")) {
            long other = existing(s, id.getAsLong()).id;
            if (other == me.id) throw new ApiError(CODE_FAIL, "不能关注自己");
            me.following.add(other);
            hidden |= me.hiddenFrom.contains(other);
        }
        return map("a", me.following.size(), "b", "", "c", hidden ? "你正对TA隐身，TA看不到你的关注" : "");
    }

    /** TLDCCancelFollow (a me, b the user). */
    static Object cancelFollow(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        me.following.remove(existing(s, num(q, "b")).id);
        return null;
    }

    /** TLDCHideRequest (a me, b the user, c 1 hide from them, 2 show again); hiding takes VIP or SVIP. */
    static Object updateStealth(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        long other = existing(s, num(q, "b")).id;
        if (num(q, "c") == 2) {
            me.hiddenFrom.remove(other);
        } else {
            if (!me.vip && !me.svip) throw new ApiError(CODE_FAIL, "开通会员后才能隐身");
            me.hiddenFrom.add(other);
        }
        return null;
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

    /** TLDCModifyUserInfo (a user id, then one field): b nickname, c avatar (held for review), f love declaration, n home town. */
    static Object modifyUserInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        if (q.has("n")) u.city = str(q, "n");
        else if (q.has("b")) u.nickname = str(q, "b");
        else if (q.has("c")) u.avatarUnderReview = str(q, "c");
        else if (q.has("f")) u.signature = str(q, "f");
        else throw new ApiError(CODE_FAIL, "不支持的资料项");
        com.tencent.imsdk.v2.IMHub.setProfile(String.valueOf(u.id), u.nickname, u.avatar); // the IM profile follows
        return null;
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

    /**
     * TLDCQuickAccostRequest (a user id, b 1 = shown as the dialog) -> TLDCChatUpUserList2: a the
     * registered users of the other sex not greeted yet (e 0 = ticked), b free greetings left
     * today, c the text when none is left, d list shows left today (0 when nobody is left); a
     * dialog show uses one.
     */
    static Object getQuickAccostUserManV2(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        fateDay(u);
        List<Object> list = new ArrayList<>();
        for (Store.User other : fateCandidates(s, u)) {
            list.add(map("a", other.id, "avatar", other.avatar, "name", other.nickname, "location", "", "e", 0));
        }
        int shows = list.isEmpty() ? 0 : Math.max(0, s.fateShowsPerDay - u.fateShows);
        if (num(q, "b") == 1 && shows > 0) u.fateShows++;
        return map("a", list, "b", Math.max(0, s.fateGreetingsPerDay - u.fateGreetings),
                "c", "今日免费搭讪次数已用完", "d", shows);
    }

    /** TLDCSendChatUpUser2 (a user id, b the ids greeted) -> TLDCHelloData: one greeting each. */
    static Object quickAccostToUserByMan(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        fateDay(u);
        List<Store.User> candidates = fateCandidates(s, u);
        JsonElement ids = q.get("b");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiError(CODE_FAIL, "请选择打招呼对象");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            Store.User other = s.user(id.getAsLong());
            if (other == null || !candidates.contains(other)) throw new ApiError(CODE_FAIL, "用户不存在");
        }
        for (JsonElement id : ids.getAsJsonArray()) u.greeted.add(id.getAsLong());
        u.fateGreetings++;
        return map("a", "");
    }

    private static void fateDay(Store.User u) {
        String today = day(System.currentTimeMillis());
        if (!today.equals(u.fateDay)) {
            u.fateDay = today;
            u.fateShows = 0;
            u.fateGreetings = 0;
        }
    }

    private static List<Store.User> fateCandidates(Store s, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User other : s.users.values()) {
            if (other.registered && other != u && other.gender != u.gender && !u.greeted.contains(other.id)) {
                list.add(other);
            }
        }
        return list;
    }

    /**
     * TLDCUserId (a) -> TLDCMyTabRes: a offer the video show (a woman without one), b ask for an
     * avatar (none yet), c the ask's text.
     */
    static Object myTab(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        return map("a", u.gender == 0 && !u.videoShow, "b", u.avatar.isEmpty(),
                "c", "上传真实头像，让更多人认识你");
    }

    /** TLDCUserId (a) -> TLDCHomeTabObjectList: a the home sub-tabs, b the age filter. */
    static Object getHomeTableList(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        return map("a", new ArrayList<>(s.homeTabs), "b", new ArrayList<>(s.ageFilters));
    }

    /**
     * TLDCRequestOnlineUserBean (a user id, b sub-tab type, c age filter entry) -> TLDCRespondOnlineUserList a: the
     * registered users of the other sex (a id, b nickname, s photos); local (2, 4) keeps my city's,
     * newcomer (3) puts the newest first; an age entry keeps the ages its label names ("18-25", "36以上").
     */
    static Object onlineUserList(Store s, JsonObject q, String token) {
        Store.User me = signedIn(s, num(q, "a"), token);
        int type = (int) num(q, "b");
        int[] ages = {0, Integer.MAX_VALUE};
        for (Map<String, Object> entry : s.ageFilters) {
            if (((Number) entry.get("a")).longValue() != num(q, "c")) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(String.valueOf(entry.get("b")));
            for (int i = 0; i < 2 && m.find(); i++) ages[i] = Integer.parseInt(m.group());
        }
        java.util.List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Store.User u : s.users.values()) {
                if (u == me || !u.registered || u.closed || u.gender < 0 || u.gender == me.gender
                        || me.blacklist.contains(u.id)) continue;
                if ((type == 2 || type == 4) && !u.city.equals(me.city)) continue;
                if (age(u.birthday) < ages[0] || age(u.birthday) > ages[1]) continue;
                Object row = map("a", u.id, "b", u.nickname, "s", albumUrls(s, u));
                if (type == 3) list.add(0, row); else list.add(row);
            }
        }
        return map("a", list, "h", "");
    }

    /** TLDCUserId (a) -> TLDCTvResInfo a: the barrage items announced. */
    static Object getBarrageNotifyContent(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        return map("a", new ArrayList<>(s.barrage));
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
        if (type == 1) return s.byPhone(str(q, "e"));
        String kind = type == 2 ? "wx" : "onekey";
        Long id = s.signInCodes.get(kind + ":" + str(q, "c", "token"));
        return id == null ? null : s.user(id);
    }

    /** The phone's account (a new one for a number seen the first time), when code is the one sent to it. */
    private static Store.User byPhoneCode(Store s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.loginCodes.get(phone))) throw new ApiError(CODE_FAIL, "验证码错误");
        s.loginCodes.remove(phone);
        Store.User u = s.byPhone(phone);
        if (u == null) {
            u = s.newUser();
            u.phone = phone;
        }
        return u;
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

    /** TLDCRequestDataOne (a user id, b 1 recommend me to women / 0 not): kept on the user. */
    static Object sendHuaWeiAuthor(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        u.msgAuth = (int) num(q, "b");
        return null;
    }

    /** TLDCMyInfo (a) -> TLDCMyDressRespond: a frame worn, b bubble worn, c/d/e VIP/SVIP/guard open, f my frames. */
    static Object requestMyDressShow(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        List<Map<String, Object>> frames = new ArrayList<>();
        frames.add(map("a", "default", "b", "", "c", "bg_default", "d", 1));
        frames.addAll(u.dressFrames);
        return map("a", u.dressFrame, "b", u.dressBubble, "c", u.vip ? 1 : 0, "d", u.svip ? 1 : 0,
                "e", u.guard ? 1 : 0, "f", frames);
    }

    /** TLDCMyDressEditRequest (a user, b frame to wear, c bubble to wear; "" = unchanged): only what is open. */
    static Object editMyDressShow(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String frame = str(q, "b");
        String bubble = str(q, "c");
        if (!frame.isEmpty()) {
            boolean mine = frame.equals("default") || u.dressFrames.stream()
                    .anyMatch(f -> frame.equals(f.get("a")) && Integer.valueOf(1).equals(f.get("d")));
            if (!mine) throw new ApiError(CODE_FAIL, "该装扮未解锁");
            u.dressFrame = frame;
        }
        if (!bubble.isEmpty()) {
            boolean open = bubble.equals("default") || bubble.startsWith("vip_") && u.vip
                    || bubble.startsWith("svip_") && u.svip || bubble.startsWith("guard_") && u.guard;
            if (!open) throw new ApiError(CODE_FAIL, "该装扮未解锁");
            u.dressBubble = bubble;
        }
        return null;
    }

    /** TLDCTest (a) -> TLDCChatUpUserList: up to 9 users of the other gender not greeted by me today, all chosen (d 0). */
    static Object getchatuplist(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User other : s.users.values()) {
            boolean greeted = s.hellos.stream().anyMatch(h -> h.from == u.id && h.to == other.id);
            if (list.size() < 9 && other != u && other.registered && !other.banned && other.gender == 1 - u.gender && !greeted) {
                list.add(map("a", other.id, "b", other.nickname, "c", other.avatar, "d", 0));
            }
        }
        return map("a", list);
    }

    /**
     * TLDCSendChatUpHttpResultV2: a me, b users, c voice / d text / g picture greeting ids (mine and approved); a voice or
     * a text is needed. Each chosen greeting goes to each user through IM as my message.
     */
    static Object sendAutoHelloInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String voice = str(q, "c");
        String text = str(q, "d");
        String photo = str(q, "g");
        if (voice.isEmpty() && text.isEmpty()) throw new ApiError(CODE_FAIL, "请选择语音或文字招呼");
        for (String id : new String[]{voice, text, photo}) {
            if (!id.isEmpty() && s.greetings.stream().noneMatch(g -> g.id.equals(id) && g.owner == u.id && g.approved)) {
                throw new ApiError(CODE_FAIL, "招呼不存在或未通过审核");
            }
        }
        JsonElement to = q.get("b");
        if (to == null || !to.isJsonArray() || to.getAsJsonArray().size() == 0) throw new ApiError(CODE_FAIL, "请选择打招呼的用户");
        for (JsonElement id : to.getAsJsonArray()) {
            Store.User other = existing(s, id.getAsLong());
            s.hellos.add(new Store.Hello(u.id, other.id, text, voice, photo));
            for (Store.Greeting g : s.greetings) { // the IM side sends each chosen greeting as my message to the user
                if (g.owner == u.id && (g.id.equals(text) || g.id.equals(voice) || g.id.equals(photo))) {
                    com.tencent.imsdk.v2.IMHub.sendOnBehalf(String.valueOf(u.id), String.valueOf(other.id), g.type == 1
                            ? new com.tencent.imsdk.message.SoundElement(g.content, g.length) : g.type == 3
                            ? new com.tencent.imsdk.message.ImageElement(g.content) : new com.tencent.imsdk.message.TextElement(g.content));
                }
            }
        }
        return new Reply("打招呼成功", map("a", ""));
    }

    /** TLDCHelloCfgReq (a, b) -> TLDCMyHelloContentCfg: my approved greetings (a1 voice, b1 picture, c1 text). */
    static Object myHelloContentCfg(Store s, JsonObject q, String token) {
        return greetingsOf(s, signedIn(s, num(q, "a"), token), true);
    }

    /** TLDCUserId (a) -> TLDCMyHelloContentCfg: all my greetings, kind 1 approved, d the one in use. */
    static Object myHelloContentListV3(Store s, JsonObject q, String token) {
        return greetingsOf(s, signedIn(s, num(q, "a"), token), false);
    }

    private static Object greetingsOf(Store s, Store.User u, boolean approvedOnly) {
        Map<Integer, List<Map<String, Object>>> byType = new HashMap<>();
        for (Store.Greeting g : s.greetings) {
            if (g.owner == u.id && (g.approved || !approvedOnly)) {
                byType.computeIfAbsent(g.type, t -> new ArrayList<>()).add(map("a", g.id, "content", g.content,
                        "voiceText", g.type == 1 ? g.length + "\"" : "", "kind", g.approved ? 1 : 0,
                        "isVoice", g.type == 1, "d", g.id.equals(u.greetingInUse)));
            }
        }
        return map("a1", byType.getOrDefault(1, new ArrayList<>()), "b1", byType.getOrDefault(3, new ArrayList<>()),
                "c1", byType.getOrDefault(2, new ArrayList<>()));
    }

    /** TLDCAddHelloContentRequest: a me, b type (1 voice, 2 text, 3 picture), c content, d voice length. */
    static Object getaddHelloContent(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String content = str(q, "c").trim();
        if (content.isEmpty()) throw new ApiError(CODE_FAIL, "招呼内容不能为空");
        s.addGreeting(u.id, (int) num(q, "b"), content, (int) num(q, "d"));
        return new Reply("提交成功，等待审核", null);
    }

    /** TLDCEditHelloContentRequest: a me, b greeting id, c new text; it waits for review again. */
    static Object geteditHelloContent(Store s, JsonObject q, String token) {
        Store.Greeting g = myGreeting(s, signedIn(s, num(q, "a"), token), str(q, "b"));
        String content = str(q, "c").trim();
        if (content.isEmpty()) throw new ApiError(CODE_FAIL, "招呼内容不能为空");
        g.content = content;
        g.approved = false;
        return new Reply("修改成功，等待审核", null);
    }

    /** TLDCDelHelloContentRequest: a me, b greeting id. */
    static Object getdelHelloContent(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Greeting g = myGreeting(s, u, str(q, "b"));
        s.greetings.remove(g);
        if (g.id.equals(u.greetingInUse)) u.greetingInUse = "";
        return new Reply("删除成功", null);
    }

    /** TLDCBindInvite: a me, b the approved greeting to use. */
    static Object updateInteractHelloId(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        Store.Greeting g = myGreeting(s, u, str(q, "b"));
        if (!g.approved) throw new ApiError(CODE_FAIL, "该招呼正在审核中");
        u.greetingInUse = g.id;
        return new Reply("设置成功", null);
    }

    private static Store.Greeting myGreeting(Store s, Store.User u, String id) {
        return s.greetings.stream().filter(g -> g.id.equals(id) && g.owner == u.id).findFirst()
                .orElseThrow(() -> new ApiError(CODE_FAIL, "请选择一条招呼"));
    }

    /** TLDCLoveStoryRequest: a me, b the other user, c the story to write again (0 new), d type, e title, f content; it goes to review. */
    static Object uploadLoveStoryInfo(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        String title = str(q, "e").trim();
        String content = str(q, "f").trim();
        if (title.isEmpty() || content.isEmpty()) throw new ApiError(CODE_FAIL, "请填写标题和内容");
        long id = num(q, "c");
        Store.LoveStory story = id > 0 ? myStory(s, u, id) : s.addLoveStory(u.id);
        story.partner = num(q, "b");
        story.type = (int) num(q, "d");
        story.title = title;
        story.content = content;
        story.status = 0;
        story.reason = "";
        return new Reply("投稿成功，等待审核", null);
    }

    /** TLDCLoveNotPassRequest (a me, b story) -> TLDCLoveNotPassRespond: a title, b content, c reason. */
    static Object getLoveStoryNotPassInfo(Store s, JsonObject q, String token) {
        Store.LoveStory story = myStory(s, signedIn(s, num(q, "a"), token), num(q, "b"));
        if (story.status != 2) throw new ApiError(CODE_FAIL, "该投稿没有未通过的记录");
        return map("a", story.title, "b", story.content, "c", story.reason);
    }

    /** TLDCLoveStoryEnterInfoRequest (a me) -> TLDCLoveStoryEnterInfoRespond: a the passed stories, with the lovers' pictures. */
    static Object getLoveStoryEnterInfo(Store s, JsonObject q, String token) {
        signedIn(s, num(q, "a"), token);
        List<Object> rows = new ArrayList<>();
        for (Store.LoveStory story : s.loveStories) {
            if (story.status != 1) continue;
            Store.User owner = s.users.get(story.owner);
            Store.User partner = s.users.get(story.partner);
            String ownerPic = owner == null ? "" : owner.avatar;
            rows.add(map("image", ownerPic, "smallImage1", ownerPic,
                    "smallImage2", partner == null ? "" : partner.avatar,
                    "title", story.title, "content", story.content));
        }
        return map("a", rows);
    }

    private static Store.LoveStory myStory(Store s, Store.User u, long id) {
        return s.loveStories.stream().filter(x -> x.id == id && x.owner == u.id).findFirst()
                .orElseThrow(() -> new ApiError(CODE_FAIL, "投稿不存在"));
    }

    /** TLDCHeart (a user id, f IM status, g in background) -> TLDCHeartTime: the presence is recorded. */
    static Object userHeart(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        u.heartbeats++;
        u.lastHeartTime = System.currentTimeMillis();
        u.imStatus = (int) num(q, "f");
        u.inBackground = q.has("g") && q.get("g").getAsBoolean();
        return map("interval", s.heartInterval);
    }

    /**
     * TLDCIntimacyInfoRequest (a user id, b other ids) -> TLDCIntimacyInfoRespond a: one entry per
     * known other user (a id, nickname, avatar, online) with the intimacy the two have.
     */
    static Object requestIntimacyInfoListV2(Store s, JsonObject q, String token) {
        Store.User u = signedIn(s, num(q, "a"), token);
        List<Object> entries = new ArrayList<>();
        for (JsonElement id : q.getAsJsonArray("b")) {
            Store.User other = s.user(id.getAsLong());
            if (other == null) continue;
            Map<String, Object> entry = map("a", other.id, "nickname", other.nickname, "avatar", other.avatar,
                    "online", other.imStatus == 1);
            Map<String, Object> known = s.intimacy.get(u.id + ":" + other.id);
            if (known != null) entry.putAll(known);
            entries.add(entry);
        }
        return map("a", entries);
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
        if (u.banned) throw new ApiError(CODE_BANNED, "您的账号因违反平台规定已被封禁");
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

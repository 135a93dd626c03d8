/*
 * Turns an intimacy-upgrade congratulation message into the shorter level-up tip shown for it,
 * using a fixed table of nine exact messages keyed by their full text. Lookups never return null:
 * empty, unknown or unrelated content gives an empty string.
 */
package app.chat;

import android.text.TextUtils;

import java.util.HashMap;

import app.media.DebugLog;

public class IntimacyMessages {
    /**
     * Keys must match the incoming content exactly, so a message with extra spaces or added text
     * misses the table.
     */
    private static final HashMap<String, String> intimacyTips = new HashMap<>();

    static {
        intimacyTips.put("恭喜你们达成【美好初遇】亲密关系", "[恭喜升级]亲密等级升级到Lv1级，解锁视频通话功能");
        intimacyTips.put("恭喜你们达成【怦然心动】亲密关系", "[恭喜升级]亲密等级升级到Lv2级，解锁发图片功能");
        intimacyTips.put("恭喜你们达成【倾心相知】亲密关系", "[恭喜升级]亲密等级升级到Lv3级");
        intimacyTips.put("恭喜你们达成【心心相惜】亲密关系", "[恭喜升级]亲密等级升级到Lv4级");
        intimacyTips.put("恭喜你们达成【情意绵绵】亲密关系", "[恭喜升级]亲密等级升级到Lv5级，解锁视频亲密礼物");
        intimacyTips.put("恭喜你们达成【柔情蜜意】亲密关系", "[恭喜升级]亲密等级升级到Lv6级");
        intimacyTips.put("恭喜你们达成【如胶似漆】亲密关系", "[恭喜升级]亲密等级升级到Lv7级，获得专属勋章");
        intimacyTips.put("恭喜你们达成【比翼双飞】亲密关系", "[恭喜升级]亲密等级升级到Lv8级，获得专属勋章");
        intimacyTips.put("恭喜你们达成【日久天长】亲密关系", "[恭喜升级]亲密等级升级到Lv9级，获得专属勋章");
    }

    public static String getIntimacyTip(String content) {
        if (TextUtils.isEmpty(content)) {
            DebugLog.logFlow("获取等级亲密：empty");
            return "";
        } else {
            // The prefix check lets ordinary messages return early without a lookup; only content
            // with the prefix logs a miss.
            if (content.contains("恭喜你们达成【")) {
                if (intimacyTips.containsKey(content)) {
                    DebugLog.logFlow("获取等级亲密,content:" + intimacyTips.get(content));
                    return intimacyTips.get(content);
                } else {
                    DebugLog.logFlow("获取等级亲密：not contain key");
                    return "";
                }
            } else {
                return "";
            }
        }
    }
}

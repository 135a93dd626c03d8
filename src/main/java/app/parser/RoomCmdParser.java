/*
 * Turns a byte array into a TLDCRoomCmdBean by decoding it as UTF-8 and parsing the text as JSON
 * through the shared singleton instance.
 */
package app.parser;

import com.jaltavel.baselibrary.bean.TLDCRoomCmdBean;

import java.nio.charset.StandardCharsets;

import app.media.DebugLog;
import app.media.JsonParser;


public final class RoomCmdParser {
    public static final RoomCmdParser instance = new RoomCmdParser();

    private RoomCmdParser() {
    }

    public final TLDCRoomCmdBean parse(final byte[] data) {
        if (data == null) return null;
        try {
            String json = new String(data, StandardCharsets.UTF_8);

            return JsonParser.INSTANCE.fromJson(json, TLDCRoomCmdBean.class);
        } catch (Throwable throwable) {
            DebugLog.logInfo(android.util.Log.getStackTraceString(throwable));
            return null;
        }
    }
}

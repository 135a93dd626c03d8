package app.parser;

import com.jaltavel.baselibrary.bean.TLDCRoomCmdBean;

import app.media.JsonParser;

import logging.ErrorFormatter;
import logging.Logger;

import text.Charsets;


public final class RoomCmdParser {
    public static final RoomCmdParser instance = new RoomCmdParser();

    private RoomCmdParser() {
    }

    /**
     * Returns null for null input, or when decoding or parsing throws; the error is logged and
     * never rethrown.
     */
    public final TLDCRoomCmdBean parse(final byte[] data) {
        if (data == null) return null;
        try {
            Logger.Companion companion = Logger.Companion;
            String json = new String(data, Charsets.UTF_8);

            return JsonParser.INSTANCE.fromJson(json, TLDCRoomCmdBean.class);
        } catch (Throwable throwable) {
            Logger.Companion companion = Logger.Companion;
            Logger.log(ErrorFormatter.format(throwable));
            return null;
        }
    }
}

package app.media;

import app.push.AppConfig;

/**
 * Questions about the distribution channel.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    /** Kuaishou ad channels report registrations to the install-tracking SDK. */
    public static boolean isKsChannel() {
        return AppConfig.getChannel().contains("ks");
    }
}

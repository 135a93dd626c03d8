package app.media;

import app.push.AppConfig;

/**
 * The server's "O" switch from app init, as the init code checks it.
 */
public class NetworkState {

    public static boolean isGoodWeather() {
        return AppConfig.isGoodWeather();
    }
}

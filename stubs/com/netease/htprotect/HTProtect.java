// Stand-in for NetEase HTProtect anti-cheat SDK (not served): no anti-cheat service is reachable,
// so init succeeds locally and tokens come from a local random generator (no fixed values).
// Answers arrive on the main thread.
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.security.SecureRandom;

public final class HTProtect {
    private static final int CODE_OK = 200;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile String productId;

    private HTProtect() {
    }

    /** config may be null; this stand-in reads nothing from it. */
    public static void init(Context context, String productId, HTPCallback callback, Object config) {
        final boolean ok = context != null && !TextUtils.isEmpty(productId);
        if (ok) {
            HTProtect.productId = productId;
        }
        if (callback != null) {
            MAIN.post(() -> callback.onReceive(ok ? CODE_OK : 400, ok ? "init success" : "missing context or product id"));
        }
    }

    /**
     * Before a successful init the token is empty and codeStr says why. After it, a fresh random
     * token is given for every request. timeoutMs is not needed: the answer is local.
     */
    public static void getTokenAsync(int timeoutMs, String businessId, GetTokenCallback callback) {
        if (callback == null) {
            return;
        }
        final AntiCheatResult result;
        if (productId == null) {
            result = new AntiCheatResult("", "NOT_INITIALIZED");
        } else {
            byte[] bytes = new byte[24];
            RANDOM.nextBytes(bytes);
            StringBuilder token = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                token.append(String.format("%02x", b));
            }
            result = new AntiCheatResult(token.toString(), "OK");
        }
        MAIN.post(() -> callback.onResult(result));
    }
}

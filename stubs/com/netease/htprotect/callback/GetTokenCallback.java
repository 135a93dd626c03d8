// Stand-in for NetEase HTProtect anti-cheat SDK (not served): the answer of HTProtect.getTokenAsync.
package com.netease.htprotect.callback;

import com.netease.htprotect.result.AntiCheatResult;

public interface GetTokenCallback {
    void onResult(AntiCheatResult result);
}

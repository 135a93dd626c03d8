// Stand-in for NetEase HTProtect anti-cheat SDK (not served): the answer of HTProtect.init.
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}

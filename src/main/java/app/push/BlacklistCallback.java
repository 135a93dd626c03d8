/*
 * Handles the result of PersonaActionHelper's blacklist request. It reads the helper's blacklisted
 * flag to choose the add or remove toast. Only success flips the flag, from 0 to 1 or back.
 */
package app.push;

import app.api.ApiCallback;

import zyxd.ycm.live.utils.AppUtil;

/**
 * Handles the result of blacklist add/remove.
 */
class BlacklistCallback extends ApiCallback {
    /**
     * Shared with the helper, so the flag flipped here is the one the next toggleBlacklist reads.
     */
    final PersonaActionHelper helper;

    BlacklistCallback(PersonaActionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onFail(String msg, int code, int subError) {
        super.onFail(msg, code, subError);
        // blacklisted 0 means an add was attempted. Failure leaves the flag unchanged.
        if (helper.blacklisted == 0) {
            AppUtil.showToast("加入黑名单失败");
        } else {
            AppUtil.showToast("取消黑名单失败");
        }
    }

    @Override
    public void onSuccess(Object object, String msg, int code, int subError) {
        super.onSuccess(object, msg, code, subError);
        if (helper.blacklisted == 0) {
            helper.blacklisted = 1;
            AppUtil.showToast("已成功加入黑名单");
        } else {
            helper.blacklisted = 0;
            AppUtil.showToast("已取消黑名单");
        }
    }
}

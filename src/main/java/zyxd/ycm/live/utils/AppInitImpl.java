/*
 * Gives read access to the server's app-init configuration: the raw result, check-server and
 * invite-code flags, default avatars by gender, code length, birthday bounds and default, and both
 * agreement texts.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.TLDCAppInitResult;

/**
 * The app-init configuration from the server, as AppInit answers it.
 */
public interface AppInitImpl {
    TLDCAppInitResult getInitInfo();

    boolean isCheckServer();

    boolean isNeedInviteCode();

    String defaultIconBoy();

    String getDefaultIcon();

    String defaultIconGirl();

    int checkCodeLength();

    String birthdayEarly();

    String birthdayLate();

    String birthdayDefault();

    String privateAgreement();

    String userAgreement();
}

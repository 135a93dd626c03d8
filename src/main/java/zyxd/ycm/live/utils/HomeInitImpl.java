/*
 * Exposes each switch as its own boolean getter, except getShowNewRewardState, whose int can carry
 * more than two states. updateHomeConfig takes a RequestCallback, getInitInfo hands back a whole
 * TLDCSwitchConfigRes, and preloadAdvertisementBg and initLoveStoryEnter each take such a response
 * as their input.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.callback.RequestCallback;

/**
 * The home page's switch configuration from the server, as HomeInit answers it.
 */
public interface HomeInitImpl {
    boolean isVerifyRealPerson();

    int getShowNewRewardState();

    boolean isShowWindowFloat();

    boolean isShowRewardStepDialog();

    boolean isVerifyRealName();

    boolean showTopicEnter();

    boolean showUnReply();

    boolean showNextUnreadOnChat();

    TLDCBannerBean getAdvertisement();

    boolean isVerifyPhone();

    String getNewComerRewardsGiftPath();

    boolean showNewComerGift();

    boolean showLoveStory();

    boolean showQuickHello();

    boolean showOnlineNotify();

    void updateHomeConfig(RequestCallback callback);

    TLDCSwitchConfigRes getInitInfo();

    void preloadAdvertisementBg(TLDCSwitchConfigRes homeInit);

    void initLoveStoryEnter(TLDCSwitchConfigRes respondData);
}

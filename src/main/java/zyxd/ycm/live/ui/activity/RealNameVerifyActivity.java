package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import app.media.VerifyPage;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;

/**
 * The 实名认证 step a login can lead to (LoginVerifyNavigator): 去认证 opens the real-name web page at
 * CacheData.authUrl, which comes with the H5 links of the home's start (fetched here too, as a login may lead here
 * first). "showSkip" offers to skip it.
 */
public class RealNameVerifyActivity extends MyBaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerifyPage.show(this, "实名认证", v -> AppUtil.gotoMyRealPersonVerifyWebView(this, ""));
        HomeInit.getInstance().init();
    }
}

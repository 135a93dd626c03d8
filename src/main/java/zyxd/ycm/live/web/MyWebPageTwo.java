package zyxd.ycm.live.web;

import android.os.Bundle;

import zyxd.ycm.live.utils.MFGT;

/**
 * The web page of the login page's links: "web_type" 2 shows the user agreement, 1 the privacy
 * policy.
 */
public class MyWebPageTwo extends MyWebPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("web_type", 1);
        getIntent().putExtra("myWebUrl", MFGT.INSTANCE.agreementUrl(type));
        getIntent().putExtra("myWebTitle", MFGT.INSTANCE.agreementTitle(type));
        super.onCreate(savedInstanceState);
    }
}

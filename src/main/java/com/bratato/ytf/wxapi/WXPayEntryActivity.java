/*
 * Adds only an empty, insertion-ordered viewsById map; all behavior is inherited from
 * WxPayBaseActivity.
 */
package com.bratato.ytf.wxapi;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import zyxd.ycm.live.ui.activity.WxPayBaseActivity;

public final class WXPayEntryActivity extends WxPayBaseActivity {

    public Map<Integer, View> viewsById = new LinkedHashMap<>();


}

/*
 * Adds only an empty, insertion-ordered viewsById map; all behavior is inherited from
 * WxLoginBaseActivity.
 */
package com.bratato.ytf.wxapi;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import zyxd.ycm.live.ui.activity.WxLoginBaseActivity;

public final class WXEntryActivity extends WxLoginBaseActivity {

    public Map<Integer, View> viewsById = new LinkedHashMap<>();


}

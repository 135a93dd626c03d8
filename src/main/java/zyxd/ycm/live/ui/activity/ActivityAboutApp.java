/*
 * Builds the about page by adding one TextView line per fact into the container of the shared
 * setting-sub layout. The installed version is always shown; when the intent carries a nonzero
 * "code" and a nonempty "title", three more lines follow with that title, the "url" extra and the
 * "desc" extra.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;

import app.media.DeviceInfo;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * About the app: the installed version and, from the version check (extras code, desc, url,
 * title), a newer one with its notes.
 */
public class ActivityAboutApp extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_setting_sub);
        AppUtil.initBackView(this, "关于我们", 0, false, null);
        LinearLayout content = findViewById(R.id.settingSubContent);
        addLine(content, "当前版本:" + DeviceInfo.INSTANCE.getVersionName(this));
        String version = getIntent().getStringExtra("title");
        // Both conditions must hold: a code of 0 (or no code) or an empty title means no newer
        // version is listed.
        if (getIntent().getIntExtra("code", 0) != 0 && !TextUtils.isEmpty(version)) {
            addLine(content, "发现新版本:" + version);
            addLine(content, getIntent().getStringExtra("url"));
            addLine(content, getIntent().getStringExtra("desc"));
        }
    }

    /**
     * The padding is 16 raw pixels above and below, not dp.
     */
    private static void addLine(LinearLayout content, String text) {
        TextView line = new TextView(content.getContext());
        line.setText(text);
        line.setPadding(0, 16, 0, 16);
        content.addView(line);
    }
}

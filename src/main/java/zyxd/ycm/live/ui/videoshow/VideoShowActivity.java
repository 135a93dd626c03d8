/*
 * Shows the user's video covers. onCreate shows the cover from the extra and makes the
 * current-cover view play it. Each onResume fetches the cover list again and rebuilds the rows. A
 * cover in state 2 replaces both the shown cover and CacheData's copy. Each row opens that cover's
 * page with its id, state and path.
 */
package zyxd.ycm.live.ui.videoshow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCMyVideoCoverList;

import app.api.ApiCallback;
import app.api.ApiRequests;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityVideoPlay2;
import zyxd.ycm.live.ui.activity.MyVideoPlayActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The user's video cover page (extra coverurl): the cover in use plays on a tap; my covers
 * (getmyVideoCoverList) each open their page to be set or deleted.
 */
public class VideoShowActivity extends MyBaseActivity2 {
    /**
     * Indexed by cover state: 0 in review, 1 usable, 2 in use. Other values are clamped into this
     * range when rows are built.
     */
    private static final String[] STATES = {"审核中", "可使用", "使用中"};
    /**
     * Written only by showCurrent and read by the play tap; null or empty means there is no cover,
     * and the tap does nothing.
     */
    private String coverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_activity_video_show);
        AppUtil.initBackView(this, "视频封面", 0, false, null);
        showCurrent(getIntent().getStringExtra("coverurl"));
        findViewById(R.id.videoShowCurrent).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(coverUrl)) {
                startActivity(new Intent(this, MyVideoPlayActivity.class).putExtra("path", coverUrl));
            }
        });
    }

    /** The cover in use (kept as CacheData.videoConverUrl, which opens this page with it). */
    private void showCurrent(String url) {
        coverUrl = url;
        ((TextView) findViewById(R.id.videoShowCurrent)).setText(TextUtils.isEmpty(url) ? "还没有视频封面" : "播放当前封面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the page returns to the
        // front, for example after coming back from a cover's page.
        ApiRequests.loadMyVideoCovers(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int subCode) {
                if (data != null && !isFinishing()) {
                    // data arrives as a plain Object. Turning it into JSON and parsing it back
                    // maps it by field names onto TLDCMyVideoCoverList.
                    showCovers(new Gson().fromJson(new Gson().toJson(data), TLDCMyVideoCoverList.class));
                }
            }
        });
    }

    private void showCovers(TLDCMyVideoCoverList list) {
        LinearLayout rows = findViewById(R.id.videoShowList);
        // Rows are cleared first so repeated resumes do not stack duplicates; a null list leaves
        // the page with no rows.
        rows.removeAllViews();
        if (list.getA() == null) return;
        for (int i = 0; i < list.getA().size(); i++) {
            TLDCMyVideoCoverList.Cover cover = list.getA().get(i);
            // If several covers have state 2, the last one wins. If none does, the cover from the
            // extra stays shown.
            if (cover.getC() == 2) {
                CacheData.INSTANCE.setVideoConverUrl(cover.getB());
                showCurrent(cover.getB());
            }
            TextView row = new TextView(this);
            row.setPadding(32, 32, 32, 32);
            // Rows are numbered from 1. The clamp turns state 5 into min(2,5)=2, giving 使用中, and
            // -1 into max(0,-1)=0, giving 审核中.
            row.setText("视频" + (i + 1) + "  " + STATES[Math.max(0, Math.min(2, cover.getC()))]);
            // Each row's lambda captures its own cover, so a tap sends that cover's id, state and
            // path.
            row.setOnClickListener(v -> startActivity(new Intent(this, ActivityVideoPlay2.class)
                    .putExtra("videoId", cover.getA()).putExtra("videoType", cover.getC()).putExtra("videoPath", cover.getB())));
            rows.addView(row);
        }
    }
}

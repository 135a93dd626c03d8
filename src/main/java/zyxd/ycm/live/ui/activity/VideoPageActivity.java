package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import app.login.VideoPageHelper;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * Full-screen video page opened by VideoPageHelper (extras videoPagePath, key_video_page): plays
 * the video in a loop; a tap on it closes the page.
 */
public class VideoPageActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_video_page_layout);
        VideoPageHelper.getInstance().playFromIntent(this, getIntent());
    }
}

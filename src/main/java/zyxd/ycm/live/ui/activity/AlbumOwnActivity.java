package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.ckujth.yu.R;

import app.callback.BackEvent;

import app.media.ActivityStack;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

public class AlbumOwnActivity extends BasePage {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_album_layout);
        ActivityStack.setMainActivity(this);
        initBackView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.setMainActivity(this);
        // Reloads the photos every time the page returns to the front, not only when it is
        // created.
        AlbumOwnManager.getInstance().updatePhoto(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * view 初始化
     */
    private void initBackView() {
        AppUtil.initBackView(this, "相册", 0, false, e -> {
            if(e == BackEvent.TOP_VIEW_BACK){
                finish();
            }
        });
    }
}

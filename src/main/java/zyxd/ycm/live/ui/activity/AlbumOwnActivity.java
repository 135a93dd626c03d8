/*
 * Shows the current user's own album and lets them add photos. Loading and refreshing go through
 * AlbumOwnManager, which is called on every resume and after each upload. The camera icon in the
 * top bar opens the picker, and its result comes back through onActivityResult, which starts the
 * upload.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.basic.PictureSelector;

import java.util.List;

import com.ckujth.yu.R;

import app.callback.BackEvent;

import app.media.ActivityStack;
import app.push.PicManager;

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
        // Runs on every resume, including the first one right after onCreate, so the page
        // refreshes when the user returns from the picker or the viewer.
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
        AppUtil.initBackView(this, "相册", R.mipmap.comnearby_lib_head_upload_camera_icon, false, e -> {
            if(e == BackEvent.TOP_VIEW_BACK){
                finish();
            } else if (e == BackEvent.TOP_VIEW_RIGHT_ICON) {
                // The picker's result arrives in onActivityResult.
                AppUtil.openAlbum(this);
            }
        });
    }

    /** Photos picked for the album (request 188) are uploaded; the page shows the new album. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is read before the request code is checked, so this runs for every result.
        List<String> paths = AppUtil.getPicPath(PictureSelector.obtainSelectorList(data));
        if (requestCode == 188 && resultCode == RESULT_OK && paths != null) {
            // The callback is set before the upload starts, so the list callback reloads the
            // photos through the manager.
            PicManager.INSTANCE.setListCallback((page, total, urls) -> AlbumOwnManager.getInstance().updatePhoto(this));
            // Passes the manager's current photos along with the new paths.
            PicManager.INSTANCE.uploadAlbum(this, paths, AlbumOwnManager.getInstance().getPhotos());
        }
    }
}

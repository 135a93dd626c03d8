/*
 * Manages the user's picture greetings in a three-column grid filled from the getB1() part of the
 * greeting config. The add button opens a picker for one image, and the chosen file's real path
 * goes to EditHelloManager.uploadPhoto. A long press deletes the pressed greeting by its getA()
 * id. Both upload and delete end in load(), which fetches the whole config again and rebuilds the
 * grid, so after each change the grid shows the server's list rather than a local edit.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PhotoHelloAdapter;
import app.api.ApiCallback;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.ImageEngine;
import app.media.OnResultListener;
import app.push.EditHelloManager;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * My picture greetings (MFGT.gotoEditHelloPhotoAt): a picked picture is uploaded and added, a long
 * press deletes one.
 */
public class EditHelloPhotoActivity extends MyBaseActivity2 {
    private final EditHelloManager manager = new EditHelloManager();
    private final List<TLDCUserHelloContentVoV3> list = new ArrayList<>();
    private PhotoHelloAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_edit_hello_media_layout);
        AppUtil.initBackView(this, "相册招呼", 0, false, e -> finish());
        adapter = new PhotoHelloAdapter(list);
        RecyclerView recyclerView = findViewById(R.id.helloMediaRl);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener((a, v, position) -> {
            // The id is read from the list at press time. The state given to the callback is
            // ignored, and the list is reloaded whatever it holds.
            manager.delHelloContent(this, new TLDCDelHelloContentRequest(AppConfig3.INSTANCE.getMUserId2(),
                    list.get(position).getA()), state -> load());
            return true;
        });
        TextView add = findViewById(R.id.helloMediaAdd);
        add.setText("上传图片");
        add.setOnClickListener(v -> pick());
        load();
    }

    private void pick() {
        // The picker shows images only and allows one selection, and it uses the app's ImageEngine
        // to load previews.
        AppUtils.createPicker((AppCompatActivity) this, SelectMimeType.ofImage(), false)
                .setMaxSelectNum(1)
                .setImageEngine(new ImageEngine())
                .forResult(new OnResultListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A cancelled or empty pick uploads nothing. Only the first item is used,
                        // which with the limit of one is the only item.
                        if (result != null && !result.isEmpty()) {
                            manager.uploadPhoto(EditHelloPhotoActivity.this, result.get(0).getRealPath(), state -> load());
                        }
                    }
                });
    }

    private void load() {
        manager.myHelloContentListV3(this, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                TLDCMyHelloContentCfg cfg = (TLDCMyHelloContentCfg) data;
                list.clear();
                // Picture greetings come from getB1(); the text page reads getC1() and the voice
                // page reads getA1() from the same config type.
                if (cfg != null && cfg.getB1() != null) {
                    list.addAll(cfg.getB1());
                }
                adapter.notifyDataSetChanged();
                // The picture variant of the error view receives the refilled list after each
                // load.
                manager.showErrorViewPhoto(EditHelloPhotoActivity.this, 1, list, null);
            }
        });
    }
}

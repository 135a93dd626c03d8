/*
 * Collects text and picked pictures, uploads each picture with UploadUtils, then posts the text
 * and the joined picture names through publishDynamic on a new thread. The sending flag is shared
 * by the tap handler, the upload callbacks and the post callbacks. It blocks a second publish,
 * lets an upload failure stop the post, and is cleared when the post succeeds or fails.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.callback.BackEvent;
import app.media.DebugLog;
import app.media.UploadPhotoManager;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Publishes a moment: its text and up to nine pictures, which go to the bucket's dynamic folder
 * before the post is sent. DynamicSelfPageManager opens it with request code 100; on success the
 * page returns result code 101, which makes the own moments list refresh.
 */
public class SendActivity extends BasePage {

    private static final String PICTURE_DIR = "client/dynamic/img/";
    /**
     * True from a valid publish tap until the post answers or an upload fails.
     */
    private boolean sending;
    /**
     * Handed back to the picker as the current selection each time it opens.
     */
    private List<LocalMedia> pictures = new ArrayList<>();
    private List<String> picturePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_send_dynamic_layout);
        AppUtil.initBackView(this, "发布动态", 0, false, e -> {
            if (e == BackEvent.TOP_VIEW_BACK) {
                finish();
            }
        });
        TextView publish = findViewById(R.id.sendDynamicPublishTv);
        publish.setOnClickListener(v -> publish());
        TextView addPicture = findViewById(R.id.sendDynamicAddPicTv);
        addPicture.setOnClickListener(v -> UploadPhotoManager.getInstance().pickWithLimits(this, pictures, 0, 9, (paths, media) -> {
            // A null path list from the picker counts as no pictures, so publish then sends text
            // only.
            picturePaths = paths == null ? new ArrayList<>() : paths;
            pictures = new ArrayList<>(media);
            // For example, three picked paths show 已选3张图片.
            addPicture.setText(picturePaths.isEmpty() ? "添加图片" : "已选" + picturePaths.size() + "张图片");
        }));
    }

    private void publish() {
        EditText contentEt = findViewById(R.id.sendDynamicContentEt);
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppUtil.showToast("请输入动态内容");
            return;
        }
        if (sending) {
            return;
        }
        sending = true;
        long userId = CacheData.INSTANCE.getMUserId();
        DebugLog.logFlow("发布动态：" + content);
        if (picturePaths.isEmpty()) {
            send(userId, content, "");
            return;
        }
        // Every picture is uploaded first; the post names them, in the picked order, once the last
        // one is in. One failure stops the post.
        String[] names = new String[picturePaths.size()];
        // A one-element array, so the callback lambdas can decrement a shared counter; it starts
        // at the number of pictures.
        int[] left = {names.length};
        for (int i = 0; i < names.length; i++) {
            String path = picturePaths.get(i);
            // The name is d, then the current millis, the index, and the path's extension with its
            // dot. For example, index 2 of /a/b.jpg at millis 1000 gives d10002.jpg. With no dot,
            // lastIndexOf gives -1, Math.max turns it into 0, and the whole path is appended.
            String fileName = "d" + System.currentTimeMillis() + i + path.substring(Math.max(0, path.lastIndexOf('.')));
            // A copy of the loop index, so each callback fills its own slot and the picked order
            // is kept.
            int index = i;
            UploadUtils.INSTANCE.upload(PICTURE_DIR, fileName, path, 0, new UploadListener() {
                @Override
                public void uploadProgress(long current, long total) {
                }

                @Override
                public void uploadSuccess(String name, int fileType) {
                    runOnUiThread(() -> {
                        // The stored name is the folder, the user id, an underscore and the name
                        // the uploader reports. For example, user 42 and a reported name x.jpg
                        // give client/dynamic/img/42_x.jpg.
                        names[index] = PICTURE_DIR + userId + "_" + name;
                        // Counting runs on the main thread through runOnUiThread, so decrements
                        // never interleave. Only the last success sends, joining the names with
                        // semicolons; once a failure has cleared sending, nothing is posted.
                        if (--left[0] == 0 && sending) {
                            send(userId, content, TextUtils.join(";", names));
                        }
                    });
                }

                @Override
                public void uploadFail(String errMsg) {
                    runOnUiThread(() -> {
                        // Guarded, so a failure arriving after the flag is cleared shows no second
                        // toast.
                        if (sending) {
                            sending = false;
                            AppUtil.showToast("图片上传失败，请重试");
                        }
                    });
                }
            }, this, userId);
        }
    }

    private void send(long userId, String content, String image) {
        // publishDynamic reads the size of a single image over the network, so it is not called
        // on the main thread; its answer comes back on the main thread.
        new Thread(() -> ApiRequests.publishDynamic(userId, content, image, null, new ArrayList<>(),
                0, "", 0, new ArrayList<>(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int index) {
                        super.onSuccess(data, msg, code, index);
                        sending = false;
                        AppUtil.showToast(TextUtils.isEmpty(msg) ? "发布成功" : msg);
                        setResult(101);
                        finish();
                    }

                    @Override
                    public void onFail(String msg, int code, int index) {
                        super.onFail(msg, code, index);
                        // Cleared on failure too, so a new tap can retry; with pictures chosen,
                        // that uploads them all again.
                        sending = false;
                        AppUtil.showToast(msg);
                    }
                })).start();
    }
}

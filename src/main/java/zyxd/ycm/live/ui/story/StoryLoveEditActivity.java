/*
 * Lets the user write a love story and submit it for review. onCreate reads the three extras once
 * and binds them into the submit tap. When a story id is given, it first loads the failed version
 * and fills the fields through showNotPassed. upload builds the request from the signed-in user
 * id, the extras and the two fields as typed, then closes the page on success.
 */
package zyxd.ycm.live.ui.story;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCLoveNotPassRespond;
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.event.StoryEditSuccessEvent;
import app.media.AppConfig3;
import app.media.ToastUtils;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Editor of a love story (extras key_user_id the other user of the story, key_story_id the story
 * to write again after it failed review (0 = a new one), key_type). A story that failed comes back
 * with its text and the reason; the upload tells the web page (StoryEditSuccessEvent) and closes.
 */
public class StoryLoveEditActivity extends MyBaseActivity2 {
    private EditText title;
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_story_love_edit_layout);
        AppUtil.initBackView(this, "爱情故事", 0, false, e -> finish());
        // Absent extras read as 0, so a page opened without key_story_id counts as a new story and
        // skips the load below.
        long userId = getIntent().getLongExtra("key_user_id", 0);
        long storyId = getIntent().getLongExtra("key_story_id", 0);
        int type = getIntent().getIntExtra("key_type", 0);
        title = findViewById(R.id.storyEditTitle);
        content = findViewById(R.id.storyEditContent);
        // The lambda captures the extras read above, so every submit sends the values the page was
        // opened with.
        findViewById(R.id.storyEditSubmit).setOnClickListener(v -> upload(userId, storyId, type));
        // Only a positive id loads the failed story; 0 or a negative id leaves both fields empty.
        if (storyId > 0) {
            ApiRequests.loadLoveStoryNotPassInfo(storyId, new ApiCallback() {
                @Override
                public void onSuccess(Object data, String msg, int code, int index) {
                    showNotPassed((TLDCLoveNotPassRespond) data);
                }
            });
        }
    }

    private void showNotPassed(TLDCLoveNotPassRespond story) {
        // The load answers asynchronously and may arrive after the user has left, so a closing
        // page is not written to.
        if (story == null || isFinishing()) {
            return;
        }
        // getA goes into the title and getB into the body; the reason view is made visible only on
        // this path.
        title.setText(story.getA());
        content.setText(story.getB());
        TextView reason = findViewById(R.id.storyEditReason);
        reason.setText("未通过原因：" + story.getC());
        reason.setVisibility(View.VISIBLE);
    }

    private void upload(long userId, long storyId, int type) {
        // The argument order is: own user id, other user, story id (0 for new), type, title,
        // content. Text is sent as typed, empty strings included.
        TLDCLoveStoryRequest request = new TLDCLoveStoryRequest(AppConfig3.INSTANCE.getMUserId2(), userId, storyId, type,
                title.getText().toString(), content.getText().toString());
        ApiRequests.uploadLoveStory(request, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int index) {
                // Only success is overridden here: the server message is shown, listeners are told
                // through the event, then the page closes.
                ToastUtils.showMessage(msg);
                EventBus.getDefault().post(new StoryEditSuccessEvent());
                finish();
            }
        });
    }
}

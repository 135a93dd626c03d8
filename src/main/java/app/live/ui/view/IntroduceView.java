package app.live.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.TLDCIntroduceState;

import app.media.AppUtils;
import zyxd.ycm.live.ui.voicedating.VoiceRecordActivity;

/**
 * The voice introduction row of the edit page: tells whether one is recorded and its review
 * state; a tap opens the recording page.
 */
public class IntroduceView extends TextView {
    private String state = "";

    public IntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> AppUtils.startActivity((Activity) getContext(), VoiceRecordActivity.class, false));
    }

    /** id and path of the recorded introduction; empty ones mean none is recorded yet. */
    public void setIntroduce(String id, String path, boolean own, boolean edit) {
        setText((TextUtils.isEmpty(id) || TextUtils.isEmpty(path) ? "去录制语音介绍" : "已录制语音介绍") + state);
    }

    /** The review state of the introduction last sent: 0 under review, 2 refused. */
    public void updateCheckState(TLDCIntroduceState data, boolean own, boolean edit) {
        state = data.getState() == 0 && !TextUtils.isEmpty(data.getContent()) ? "（审核中）"
                : data.getState() == 2 ? "（未通过）" : "";
    }
}

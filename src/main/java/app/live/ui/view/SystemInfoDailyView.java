package app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One level line of the daily report in the system messages. */
public class SystemInfoDailyView extends AppCompatTextView {
    public SystemInfoDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevelInfo(String levelInfo) {
        setText(levelInfo == null ? "" : levelInfo);
    }
}

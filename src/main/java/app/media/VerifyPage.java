package app.media;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

/**
 * The common page of the verification steps a login can lead to: the step's title, and a skip
 * button when the page was opened with "showSkip" (skipping closes the step), and 去认证, which leads to the
 * page that does the step (the step page stays beneath it).
 */
public final class VerifyPage {
    private VerifyPage() {
    }

    public static void show(Activity activity, String title, View.OnClickListener go) {
        activity.setContentView(R.layout.comnearby_verify_step_layout);
        TextView titleView = activity.findViewById(R.id.verifyStepTitle);
        titleView.setText(title);
        TextView skip = activity.findViewById(R.id.verifyStepSkip);
        boolean showSkip = activity.getIntent().getBooleanExtra("showSkip", false);
        skip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> activity.finish());
        activity.findViewById(R.id.verifyStepGo).setOnClickListener(go);
    }
}

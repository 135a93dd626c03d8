package app.media;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

/**
 * The common page of the verification steps a login can lead to: the step's title, and a skip
 * button when the page was opened with "showSkip" (skipping closes the step).
 */
public final class VerifyPage {
    private VerifyPage() {
    }

    public static void show(Activity activity, String title) {
        activity.setContentView(R.layout.comnearby_verify_step_layout);
        TextView titleView = activity.findViewById(R.id.verifyStepTitle);
        titleView.setText(title);
        TextView skip = activity.findViewById(R.id.verifyStepSkip);
        boolean showSkip = activity.getIntent().getBooleanExtra("showSkip", false);
        skip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> activity.finish());
    }
}

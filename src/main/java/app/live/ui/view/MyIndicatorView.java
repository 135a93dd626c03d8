package app.live.ui.view;

import android.content.Context;

import com.to.aboomy.pager2banner.IndicatorView;

import app.callback.PayCallback;

/** A banner indicator that also tells its callback which page shows. */
public class MyIndicatorView extends IndicatorView {
    private final PayCallback callback;

    public MyIndicatorView(Context context, PayCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        callback.onUpdate(position);
    }
}

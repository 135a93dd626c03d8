package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The profile-completion bar of the edit page: a horizontal bar of 0..100. */
public class TreasureProgressBar extends ProgressBar {
    public TreasureProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}

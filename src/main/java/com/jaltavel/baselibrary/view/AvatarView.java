/*
 * An ImageView subclass with no behaviour of its own; both constructors only pass their arguments
 * on to ImageView.
 */
package com.jaltavel.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A user's avatar picture in a row. */
public class AvatarView extends ImageView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

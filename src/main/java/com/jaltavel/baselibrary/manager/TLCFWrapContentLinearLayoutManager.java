package com.jaltavel.baselibrary.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The linear layout manager of the lists that wrap their content (a question's options). */
public class TLCFWrapContentLinearLayoutManager extends LinearLayoutManager {
    public TLCFWrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

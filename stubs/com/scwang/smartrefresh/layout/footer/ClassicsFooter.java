// Stand-in for SmartRefreshLayout 1.x ClassicsFooter (not served): the load-more footer, a line
// of text at the bottom that says when there is nothing more to load.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ClassicsFooter setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "");
        return this;
    }
}

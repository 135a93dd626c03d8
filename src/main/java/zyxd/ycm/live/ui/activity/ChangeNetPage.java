/*
 * Lists the domain lines that a DomainSwitcher offers and applies one when the user taps its row.
 * onCreate starts the switcher with a callback that redraws the list each time it fires, and
 * onDestroy stops the switcher before the activity goes away. showLines rebuilds every row from
 * getDomainItems and shows each line's domain with a usable or unusable label.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCChangeNetItem;

import java.util.List;

import app.domain.DomainSwitcher;
import kotlin.Unit;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Switches the network line (the server the app talks to) when the current one can't be reached:
 * the lines DomainSwitcher finds, each marked usable or not; a tap applies that line.
 */
public class ChangeNetPage extends MyBaseActivity2 {
    private final DomainSwitcher switcher = new DomainSwitcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comnearby_change_net_layout);
        AppUtil.initBackView(this, "切换网络", 0, false, e -> finish());
        // The Kotlin function type must return Unit, so the lambda returns Unit.INSTANCE after
        // redrawing.
        switcher.start(() -> {
            showLines();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        switcher.stop();
        super.onDestroy();
    }

    private void showLines() {
        // The callback can arrive after the user has left the page, so a finishing activity skips
        // the redraw.
        if (isFinishing()) {
            return;
        }
        List<TLDCChangeNetItem> lines = switcher.getDomainItems();
        LinearLayout list = findViewById(R.id.changeNetList);
        // Old rows are cleared first, so repeated callbacks replace the rows instead of adding
        // duplicates.
        list.removeAllViews();
        // An empty list adds no rows, and the tip below then says that no line is available.
        for (TLDCChangeNetItem line : lines) {
            View row = getLayoutInflater().inflate(R.layout.comnearby_change_net_item, list, false);
            ((TextView) row.findViewById(R.id.changeNetName)).setText(line.getDomain());
            ((TextView) row.findViewById(R.id.changeNetState)).setText(line.isUseful() ? "可用" : "不可用");
            row.setOnClickListener(v -> switcher.applyDomain(line));
            list.addView(row);
        }
        ((TextView) findViewById(R.id.changeNetTip)).setText(lines.isEmpty() ? "暂无可用线路" : "选择一条线路");
    }
}

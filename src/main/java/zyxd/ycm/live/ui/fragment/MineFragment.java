/*
 * Builds the mine tab in code, with no layout file: a vertical list of text rows inside a
 * ScrollView. addEntry makes each row and wires its Entry, which opens a page from the host
 * activity. The report-centre row is kept so ReportCentreManager's unread check, answering through
 * a callback, can mark it with a dot; the manager's callbacks are cleared when this view is
 * destroyed.
 */
package zyxd.ycm.live.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collections;

import app.media.AppUtils;
import zyxd.ycm.live.ui.activity.AlbumOwnActivity;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.DynamicNotifyActivity;
import zyxd.ycm.live.ui.activity.DynamicSelfActivity;
import zyxd.ycm.live.ui.activity.SettingActivity;
import zyxd.ycm.live.ui.activity.ReportCentreActivity;
import app.push.ReportCentreManager;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.web.MyInComeActivity;

/**
 * The "mine" tab of the home page: a plain list of entries to the user's own pages, each opened
 * the way the rest of the app opens it.
 */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is rebuilt each time the view is created, so rows never carry over between
        // views.
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Rows appear in the order they are added here.
        addEntry(list, "编辑资料", a -> MFGT.INSTANCE.gotoEditActivity(a, false));
        addEntry(list, "我的相册", a -> AppUtils.startActivity(a, AlbumOwnActivity.class, false));
        addEntry(list, "我的动态", a -> AppUtils.startActivity(a, DynamicSelfActivity.class, false));
        addEntry(list, "互动通知", a -> AppUtils.startActivity(a, DynamicNotifyActivity.class, false));
        addEntry(list, "会员中心", a -> MFGT.INSTANCE.gotoEtcActivity(a));
        // The income page gets its title as the "myWebTitle" map entry.
        addEntry(list, "我的收益", a -> AppUtils.startActivityWithMap(a, MyInComeActivity.class,
                Collections.singletonMap("myWebTitle", "我的收益")));
        addEntry(list, "每日奖励", a -> AppUtils.startActivity(a, DailyRewardActivity.class, false));
        addEntry(list, "认证中心", a -> AppUtils.startActivity(a, VerifyCentreActivity.class, false));
        // The row is kept so the unread callback below can change its label.
        TextView reports = addEntry(list, "举报中心", a -> AppUtils.startActivity(a, ReportCentreActivity.class, false));
        // The answer can come after the view is built; only a true answer appends the dot, a false
        // one leaves the label as it is.
        ReportCentreManager.getInstance().hasUnReadReport(requireActivity(), unread -> {
            if (unread) reports.setText("举报中心 ●");
        });
        addEntry(list, "设置", a -> AppUtils.startActivity(a, SettingActivity.class, false));
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    /** The report check keeps this tab's badge callback: the next mine tab (after signing in again) gives its own. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReportCentreManager.getInstance().clearCallbacks();
    }

    /**
     * One row's action, given the activity at the moment of the tap.
     */
    private interface Entry {
        void open(Activity activity);
    }

    /**
     * Returns the row so a caller can change its label later.
     */
    private TextView addEntry(LinearLayout list, String label, Entry entry) {
        TextView row = new TextView(list.getContext());
        row.setText(label);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 16 dp converted to pixels, used on all four sides.
        int pad = AppUtils.dp2px(16);
        row.setPadding(pad, pad, pad, pad);
        // The activity is looked up at tap time, not when the row is built.
        row.setOnClickListener(v -> entry.open(requireActivity()));
        // Each row fills the list's width and takes its text's height.
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}

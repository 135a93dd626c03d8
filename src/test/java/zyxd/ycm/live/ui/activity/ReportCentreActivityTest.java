/*
 * Robolectric test of the report centre's two tabs, my reports and the penalties on my account.
 * Twelve reports are seeded, so the first load shows ten newest first and a pull-up gesture
 * fetches the remaining two. The list helper measures and lays out the RecyclerView at a fixed
 * 1080 by 1920 so that its rows are bound and can be clicked. The unread flags in CacheData are
 * reset first, and after a detail is read and the penalties tab is shown they are checked again.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static zyxd.ycm.live.LoginFlow.until;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCReportDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import zyxd.ycm.live.Backend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.fragment.MineTab;

/** The report centre from the mine tab: my reports paged (a further page after the first), a detail read, the penalties tab. */
@RunWith(RobolectricTestRunner.class)
public class ReportCentreActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Without a measure and layout pass the RecyclerView binds no view holders, so this runs
     * before rows are looked up.
     */
    private static RecyclerView list(View page) {
        RecyclerView list = page.findViewById(R.id.reportCentreRecycle);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int rows(RecyclerView list) {
        // Zero until an adapter is attached, which lets the polling wait while the list is still
        // empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void myReportsPageOnInOrderADetailIsReadAndThePenaltiesShow() {
        Store.User me = backend.store.addUser("海盐少年", 1);
        Store.User other = backend.store.addUser("晴天姑娘", 0);
        // Reports 1 to 12 are added in order, and only number 12 gets state 1.
        for (int i = 1; i <= 12; i++) backend.store.addReport(me, other, "骚扰" + i, i == 12 ? 1 : 0);
        backend.store.addPenalty(me, "头像违规，已重置");
        CacheData.INSTANCE.setHasUnreadReport(false);
        CacheData.INSTANCE.setReadMyReportInfo("");
        CacheData.INSTANCE.setReadOtherReportInfo("");
        ReportCentreActivity page = MineTab.open(backend, me, "举报中心", ReportCentreActivity.class).get();
        ViewPager2 pager = page.findViewById(R.id.reportCentreViewPaper);
        until(() -> pager.findViewById(R.id.reportCentreRecycle) != null && rows(list(pager)) == 10);
        RecyclerView mine = list(pager);
        // The adapter's reports list is read by reflection; index 0 holds the newest report,
        // number 12.
        TLDCReportDetail newest = (TLDCReportDetail) ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(mine.getAdapter(), "reports")).get(0);
        assertEquals("骚扰12", newest.getContent());

        View refresh = pager.findViewById(R.id.reportCentreRefresh);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 1500 and moves up to 900 in two 300-pixel steps, a pull-up on
        // the refresh layout that asks for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 1200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 900, 0));
        // The second page adds the last two reports, for 12 rows in all.
        until(() -> rows(mine) == 12);
        mine.scrollToPosition(0);
        // After scrolling to the top, the list is laid out again so that position 0 has a bound
        // view holder.
        list(pager);
        View first = mine.findViewHolderForAdapterPosition(0).itemView;
        // The oldest report, number 1, ends up last at index 11.
        assertEquals("骚扰1", ((TLDCReportDetail) ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(mine.getAdapter(), "reports")).get(11)).getContent());
        // Row 0 is report 12, the only one with state 1, and it shows the handled label and the
        // reported user's nickname.
        assertEquals("已处理", ((TextView) first.findViewById(R.id.reportState)).getText().toString());
        assertEquals("晴天姑娘", ((TextView) first.findViewById(R.id.reportName)).getText().toString());

        first.findViewById(R.id.reportDetailBt).performClick();
        assertEquals(ReportDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Opening a detail clears the unread-report flag.
        assertFalse(CacheData.INSTANCE.getHasUnreadReport());

        page.findViewById(R.id.otherReportUnCheck).performClick();
        until(() -> pager.getCurrentItem() == 1 && page.findViewById(R.id.otherReportCheck).getVisibility() == View.VISIBLE);
        // The page records the penalties as read only once that tab has been shown, so the test
        // polls for the non-empty value.
        until(() -> !CacheData.INSTANCE.getReadOtherReportInfo().isEmpty()); // the penalties were shown
        assertFalse(CacheData.INSTANCE.getHasOtherUnreadReport());
    }
}

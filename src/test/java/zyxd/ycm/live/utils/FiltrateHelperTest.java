/*
 * Exercises the region filter dialog and the age-range filter. The first test opens the dialog on
 * a bare activity and walks its view tree with collect to find the two lists and the confirm
 * button. It then picks a province and a city and reads the region handed to the callback. The
 * second test parses a tab list from JSON with Gson and checks which age entries filterAgeList
 * keeps for two ranges.
 */
package zyxd.ycm.live.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCChildRegion;
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList;
import com.jaltavel.baselibrary.bean.TLDCSiftInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The region filter over the app's region data file, and the age entries kept for a range. */
@RunWith(RobolectricTestRunner.class)
public class FiltrateHelperTest {

    /**
     * Depth-first walk that gathers, in layout order, every ListView and every TextView whose text
     * is 确定. It never descends into a ListView, so rows inside the lists are not collected. The
     * test relies on that order: province list first, city list second, confirm text third.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof ListView || (view instanceof TextView && "确定".contentEquals(((TextView) view).getText()))) found.add(view);
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void aProvinceShowsItsCitiesAndConfirmHandsBackTheChosenCity() {
        // the dialog opens behind AppUtils' static click guard, which an earlier test's tap may hold
        ReflectionHelpers.setStaticField(app.media.AppUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FiltrateHelper helper = new FiltrateHelper();
        List<Object> chosen = new ArrayList<>();
        helper.showFiltrateDialog(activity, chosen::add);
        // Index 0 of the region data is the 不限 entry and index 5 is 浙江; the click at position 5
        // below depends on this.
        assertEquals("不限", helper.getRegions().get(0).getB());
        assertEquals("浙江", helper.getRegions().get(5).getB());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        ListView provinces = (ListView) views.get(0);
        ListView cities = (ListView) views.get(1);
        assertEquals(helper.getRegions().size(), provinces.getAdapter().getCount());
        // Before any province is chosen, the city list starts with the 不限 entry.
        assertEquals("不限", cities.getAdapter().getItem(0));

        // Choosing position 5 (浙江) reloads the city list, so 杭州 is looked up afterwards by
        // scanning the adapter rather than at a set index; hangzhou stays -1 if it is not found.
        provinces.performItemClick(null, 5, 5);
        int hangzhou = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) if ("杭州".equals(cities.getAdapter().getItem(i))) hangzhou = i;
        cities.performItemClick(null, hangzhou, hangzhou);
        // views.get(2) is the confirm text. Clicking it hands the chosen city to the callback and
        // closes the dialog, and getC of that region carries the province index, 5.
        views.get(2).performClick();
        assertEquals("杭州", ((TLDCChildRegion) chosen.get(0)).getB());
        assertEquals(5, ((TLDCChildRegion) chosen.get(0)).getC());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void ageEntriesOverlappingTheRangeAreKeptAndTheUnnumberedDropped() {
        TLDCHomeTabObjectList tabs = new Gson().fromJson(
                "{\"b\":[{\"a\":1,\"b\":\"18-25\"},{\"a\":2,\"b\":\"25-30\"},{\"a\":3,\"b\":\"31-40\"},{\"a\":4,\"b\":\"40以上\"},{\"a\":5,\"b\":\"不限\"}]}",
                TLDCHomeTabObjectList.class);
        // For the range 18 to 26, 18-25 and 25-30 overlap it and 31-40 starts above 26. 不限 has no
        // number and is dropped, and 40以上 stays as the note below says, leaving three entries.
        List<TLDCSiftInfo> kept = new FiltrateHelper().filterAgeList(tabs, 18, 26);
        // "40以上" has one number, so its upper end is taken as the range's own: it stays
        assertEquals(3, kept.size());
        assertEquals("25-30", kept.get(1).getB());
        assertEquals("40以上", kept.get(2).getB());
        // For 35 to 60, 18-25 and 25-30 end below 35, so 31-40 and 40以上 remain, and the second
        // kept entry has id 4.
        assertEquals(4, new FiltrateHelper().filterAgeList(tabs, 35, 60).get(1).getA());
    }
}

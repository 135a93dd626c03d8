/*
 * Builds a bottom-anchored overlay with two NumberPicker wheels, province and city, from a region
 * map built once for each view. The constructor parses the current value to choose the starting
 * rows. Moving the province wheel rebuilds the city wheel at its first entry. Each button reads
 * both wheels at tap time and reports to the callback given to setDateCallback. Taps do nothing
 * until that callback is set.
 */
package app.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.push.ProvinceCityMap;

/**
 * A home-town picker laid over the page: province and city wheels (ProvinceCityMap), starting at
 * the current value; confirm answers "province city" (a municipality alone), cancel "".
 */
public class LocationPickerView extends LinearLayout {

    /** The place picked ("" when cancelled) and the button: 1 confirm, 0 cancel. */
    public interface LocationCallback {
        void onLocation(String location, int position);
    }

    /**
     * A LinkedHashMap keeps its insertion order, so the provinces list below follows the map's
     * order and a province wheel value is an index into it.
     */
    private final LinkedHashMap<String, List<String>> regions = ProvinceCityMap.getInstance().buildRegionMap(false);
    private final List<String> provinces = new ArrayList<>(regions.keySet());
    private final NumberPicker province;
    private final NumberPicker city;
    private LocationCallback callback;

    public LocationPickerView(Activity activity, String current) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setBackgroundColor(Color.parseColor("#80000000"));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setBackgroundColor(Color.WHITE);
        button(activity, buttons, "取消", 0);
        button(activity, buttons, "确定", 1);
        addView(buttons);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setBackgroundColor(Color.WHITE);
        province = new NumberPicker(activity);
        province.setMinValue(0);
        province.setMaxValue(provinces.size() - 1);
        province.setDisplayedValues(provinces.toArray(new String[0]));
        city = new NumberPicker(activity);
        wheels.addView(province, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(city, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(wheels);
        // Trimming drops outer spaces before splitting. For example, " 广东 深圳 " gives two parts,
        // while null gives none and "" gives one empty part.
        String[] parts = current == null ? new String[0] : current.trim().split(" ");
        // A province that is missing or not found (indexOf gives -1) falls back to the first row.
        int start = parts.length > 0 ? Math.max(0, provinces.indexOf(parts[0])) : 0;
        province.setValue(start);
        // With no city part, "" is never found, so the city wheel starts on its first entry.
        showCities(start, parts.length > 1 ? parts[1] : "");
        // A province change drops any earlier city choice.
        province.setOnValueChangedListener((picker, old, value) -> showCities(value, ""));
    }

    public void setDateCallback(LocationCallback callback) {
        this.callback = callback;
    }

    private void showCities(int index, String current) {
        List<String> cities = regions.get(provinces.get(index));
        // The old labels are cleared before the range changes because NumberPicker rejects a
        // labels array shorter than its range, and the previous province's array may have a
        // different length.
        city.setDisplayedValues(null);
        city.setMinValue(0);
        city.setMaxValue(cities.size() - 1);
        city.setDisplayedValues(cities.toArray(new String[0]));
        // An unknown city gives -1, which clamps to the first row.
        city.setValue(Math.max(0, cities.indexOf(current)));
    }

    private void button(Activity activity, LinearLayout parent, String text, int position) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            String p = provinces.get(province.getValue());
            String c = regions.get(p).get(city.getValue());
            // Cancel answers "" but still passes 0. A municipality stored with the same name as
            // both province and city, such as "北京"/"北京", yields "北京" alone, and any other pair is
            // joined with a space.
            callback.onLocation(position == 0 ? "" : p.equals(c) ? p : p + " " + c, position);
        });
        parent.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}

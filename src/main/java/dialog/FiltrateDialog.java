/*
 * Builds a two-column region picker in code, with provinces on the left and the chosen province's
 * cities on the right, above a confirm text. A province tap is only forwarded to the province
 * listener. The city column changes only through updateChildren, so the caller must pass the
 * tapped province's children back in. A city tap records cityPosition. Confirm dismisses and hands
 * the child at that index, or null when there are no cities, to the confirm callback.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCChildRegion;
import com.jaltavel.baselibrary.bean.TLDCRegion;
import com.jaltavel.baselibrary.callback.CallBackObj;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemSelectedListener;

/**
 * The region filter: provinces beside the cities of the chosen one; confirm hands back the chosen
 * city (TLDCChildRegion) and closes.
 */
public class FiltrateDialog extends Dialog {
    /**
     * Kept as given and returned by items(); the province names are copied from it once, so later
     * edits to it do not reach the left column.
     */
    private final List<TLDCRegion> regions;
    /**
     * Index-aligned with cityAdapter's rows, so a tapped row position maps straight to its child.
     */
    private final List<TLDCChildRegion> children = new ArrayList<>();
    private final ArrayAdapter<String> cityAdapter;
    private OnItemSelectedListener provinceListener;
    private OnItemSelectedListener cityListener;
    private CallBackObj confirmListener;
    /**
     * Reset to 0 by updateChildren, so confirming without a city tap returns the first city.
     */
    private int cityPosition;

    public FiltrateDialog(Context context, List<TLDCRegion> regions, int provincePosition) {
        super(context, R.style.theme_dialog);
        this.regions = regions;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        List<String> names = new ArrayList<>();
        for (TLDCRegion region : regions) names.add(region.getB());
        ListView provinces = new ListView(context);
        provinces.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The dialog does not reload cities here; the listener has to call updateChildren.
        provinces.setOnItemClickListener((parent, view, position, id) -> {
            if (provinceListener != null) provinceListener.onItemSelected(position);
        });
        ListView cities = new ListView(context);
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        cities.setAdapter(cityAdapter);
        cities.setOnItemClickListener((parent, view, position, id) -> {
            cityPosition = position;
            if (cityListener != null) cityListener.onItemSelected(position);
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(24, 24, 24, 24);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                // With an empty city list, cityPosition 0 is not below size 0, so null is passed
                // instead of throwing.
                confirmListener.onBack(cityPosition < children.size() ? children.get(cityPosition) : null);
            }
        });
        LinearLayout lists = new LinearLayout(context);
        // Width 0 with weight 1 gives each list half the row; the height is a fixed 600 px.
        lists.addView(provinces, new LinearLayout.LayoutParams(0, 600, 1));
        lists.addView(cities, new LinearLayout.LayoutParams(0, 600, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(lists);
        root.addView(confirm);
        setContentView(root);
        // A provincePosition at or past the end leaves the city column empty.
        if (provincePosition < regions.size()) updateChildren(regions.get(provincePosition).getChildren());
    }

    public List<TLDCRegion> items() {
        return regions;
    }

    /** Shows these cities, the first one chosen. */
    public void updateChildren(List<TLDCChildRegion> list) {
        children.clear();
        // A null list just clears the cities.
        if (list != null) children.addAll(list);
        cityPosition = 0;
        cityAdapter.clear();
        for (TLDCChildRegion child : children) cityAdapter.add(child.getB());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        provinceListener = listener;
    }

    public void setOnCitySelectedListener(OnItemSelectedListener listener) {
        cityListener = listener;
    }

    public void setOnConfirmListener(CallBackObj listener) {
        confirmListener = listener;
    }
}

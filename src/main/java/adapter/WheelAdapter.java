/*
 * Builds each WheelView row as a plain TextView in code. setData copies a list and stores the
 * selected position, setStyle swaps the colours and sizes, and both redraw through
 * notifyDataSetChanged. getView then styles each row by comparing its position with the stored
 * selection.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltavel.baselibrary.view.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text items of a WheelView: each item's text, the selected one in the selected colour and size.
 */
public class WheelAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own copy: later changes to the caller's list are not seen until setData is
     * called again.
     */
    private final List<T> data = new ArrayList<>();
    private WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
    /**
     * A position outside 0 to count-1 leaves every row in the normal style.
     */
    private int selection;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list, int selection) {
        data.clear();
        data.addAll(list);
        this.selection = selection;
        notifyDataSetChanged();
    }

    public void setStyle(WheelView.WheelViewStyle style) {
        this.style = style;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is a TextView. Otherwise a new one is built, so
        // every row is a bare TextView.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Converts 8 dp of top and bottom padding to pixels, e.g. 16 px at density 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        text.setPadding(0, pad, 0, pad);
        boolean selected = position == selection;
        text.setText(String.valueOf(data.get(position)));
        text.setTextColor(selected ? style.selectedTextColor : style.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
        return text;
    }
}

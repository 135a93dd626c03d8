package com.jaltavel.baselibrary.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import adapter.WheelAdapter;

/**
 * A picker list: shows its data with one item selected (drawn in the selected style); a tap on an
 * item selects it, as does setSelection. Each selection is reported to the item-selected listener.
 */
public class WheelView<T> extends ListView {

    /** The look of the wheel; every skin draws the same list here. */
    public enum Skin {
        Common, Holo, None
    }

    /** Text colours and sizes (sp) of the items and of the selected one, and the divider colour. */
    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int holoBorderColor = Color.LTGRAY;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = 16;
        public int selectedTextSize = 18;
        public int lineColor = Color.LTGRAY;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final List<T> data = new ArrayList<>();
    private WheelViewStyle style = new WheelViewStyle();
    private WheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private boolean clickable;
    private int selection;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            if (clickable) {
                setSelection(position);
            }
        });
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    /** The number of items visible at once. */
    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
    }

    public void setWheelClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setWheelData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (adapter != null) {
            adapter.setData(data, selection);
        }
    }

    /** New data; the selection is kept where it is still in range. */
    public void resetData(List<T> list) {
        if (selection >= (list == null ? 0 : list.size())) {
            selection = 0;
        }
        setWheelData(list);
    }

    public void setWheelBg(int color) {
        setBackgroundColor(color);
    }

    public void setWheelSkinHoloBg(int color) {
        style.backgroundColor = color;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style == null ? new WheelViewStyle() : style;
        if (adapter != null) {
            adapter.setStyle(this.style);
        }
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setWheelAdapter(WheelAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setStyle(style);
        adapter.setData(data, selection);
        setAdapter(adapter);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Selects position (ignored when out of range) and reports it. */
    @Override
    public void setSelection(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selection = position;
        super.setSelection(Math.max(0, position - wheelSize / 2));
        if (adapter != null) {
            adapter.setData(data, selection);
        }
        if (listener != null) {
            listener.onItemSelected(position, data.get(position));
        }
    }

    public int getSelection() {
        return selection;
    }

    public T getSelectionItem() {
        return selection < data.size() ? data.get(selection) : null;
    }
}

// Stand-in for Android-PickerView's WheelView, written from this project's callers (the device
// list dialog and its layout, and the picker stand-ins). Android's own NumberPicker is the wheel:
// the adapter's items are its displayed values, the selected index its value. Text size (in sp)
// and the centre text colour go to the NumberPicker; the divider, gradient, outer colour, line
// spacing and visible count have no NumberPicker setting and are only kept.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private DividerType dividerType = DividerType.FILL;
    private int dividerWidth;
    private int dividerColor;
    private boolean alphaGradient;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setAdapter(null);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
        setValue(0);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }

    public void setTextSize(float sp) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setAlphaGradient(boolean gradient) {
        alphaGradient = gradient;
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }
}

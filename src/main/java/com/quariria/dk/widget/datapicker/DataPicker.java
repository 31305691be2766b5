/*
 * Builds a one-column picker dialog at runtime. A title bar takes its text and colours from
 * PickOption, and a NumberPicker is filled from each item's pickDisplayName. Both go into a
 * BottomSheet that is shown at once. Cancel only dismisses; confirm dismisses and then passes the
 * chosen index, its label and the item to the listener.
 */
package com.quariria.dk.widget.datapicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quariria.dk.widget.datapicker.widget.PickString;

import java.util.List;

/**
 * 底部单列选择器：左侧取消、右侧完成，完成时回调所选条目
 */
public class DataPicker {

    /**
     * 无条目时返回 null
     */
    public static <T extends PickString> BottomSheet pickData(Context context, T selected, final List<T> items,
                                                              PickOption option, final OnDataPickListener<T> listener) {
        // A NumberPicker needs at least one value, since a max of -1 below a min of 0 is rejected,
        // so an empty list makes no dialog.
        if (items == null || items.isEmpty()) {
            return null;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(option.titleBackground);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView left = title(context, option.leftTitleText, option.leftTitleColor);
        TextView middle = title(context, option.middleTitleText, option.middleTitleColor);
        TextView right = title(context, option.rightTitleText, option.rightTitleColor);
        middle.setGravity(Gravity.CENTER);
        bar.addView(left);
        // Zero width with weight 1 lets the middle title fill the space between the two side
        // titles.
        bar.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(right);
        root.addView(bar);

        String[] names = new String[items.size()];
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).pickDisplayName();
            // Items are matched by reference, not equals. A null or unlisted selected value leaves
            // the wheel at index 0, and with duplicates the last match wins.
            if (items.get(i) == selected) {
                index = i;
            }
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        // The displayed values must number max minus min plus one, which names.length gives.
        picker.setDisplayedValues(names);
        picker.setValue(index);
        // Wrapping is off, so the wheel stops at the first and last item.
        picker.setWrapSelectorWheel(false);
        // Half of itemSpace goes above the wheel and half below it.
        picker.setPadding(0, option.itemSpace / 2, 0, option.itemSpace / 2);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final BottomSheet sheet = new BottomSheet(context, root);
        left.setOnClickListener(v -> sheet.dismiss());
        right.setOnClickListener(v -> {
            // position indexes both names and items, since both were built in the same order.
            int position = picker.getValue();
            sheet.dismiss();
            if (listener != null) {
                listener.onDataPick(position, names[position], items.get(position));
            }
        });
        sheet.show();
        // The sheet is already showing when returned; callers can keep it to dismiss it later.
        return sheet;
    }

    private static TextView title(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12 dp turned into pixels: at a density of 3 this is 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}

// Stand-in for Android-PickerView's OptionsPickerView, written from this project's callers (the GR
// personal-info and add-vehicle screens): one wheel of options, or two linked ones where the
// second wheel shows the list for the first wheel's choice. Confirm reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private WheelView wheel1;
    private WheelView wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(context);
        wheel1 = new WheelView(context);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        row.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheel2 = null;
        if (options2 != null) {
            wheel2 = new WheelView(context);
            showSecond(0);
            wheel1.setOnItemSelectedListener(this::showSecond);
            row.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return row;
    }

    private void showSecond(int index) {
        wheel2.setAdapter(new ArrayWheelAdapter<>(index < options2.size() ? options2.get(index) : null));
    }

    @Override
    protected void onConfirm(View confirm) {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2 != null ? wheel2.getCurrentItem() : 0, 0, confirm);
        }
    }
}

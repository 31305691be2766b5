// Stand-in for flowlayout (com.zhy.view.flowlayout), written from this project's callers in com.vellavio.grsdk.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/** A FlowLayout of the adapter's tags; a tap toggles a tag's selection. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // The stub sets the tap listener on the tag itself, replacing any listener set in
            // getView; the library wraps each tag in a TagView and handles taps in the layout.
            tag.setOnClickListener(v -> toggle(position, v));
            addView(tag);
            if (adapter.getPreCheckedList().contains(i)) {
                selected.add(i);
                tag.setSelected(true);
                adapter.onSelected(i, tag);
            }
        }
    }

    public TagAdapter<?> getAdapter() { return adapter; }

    public Set<Integer> getSelectedList() { return new TreeSet<>(selected); }

    private void toggle(int position, View view) {
        if (selected.remove(position)) {
            view.setSelected(false);
            adapter.unSelected(position, view);
        } else {
            selected.add(position);
            view.setSelected(true);
            adapter.onSelected(position, view);
        }
    }
}

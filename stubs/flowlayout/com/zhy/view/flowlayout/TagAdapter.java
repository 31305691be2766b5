// Stand-in for flowlayout (com.zhy.view.flowlayout), written from this project's callers in com.vellavio.grsdk.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Makes the tag views of a TagFlowLayout; the positions set before binding start selected. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> checked = new HashSet<>();

    public TagAdapter(List<T> data) { this.data = data; }

    public int getCount() { return data == null ? 0 : data.size(); }

    public T getItem(int position) { return data.get(position); }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> positions) {
        checked.clear();
        if (positions != null) checked.addAll(positions);
    }

    Set<Integer> getPreCheckedList() { return checked; }

    public void onSelected(int position, View view) { }

    public void unSelected(int position, View view) { }
}

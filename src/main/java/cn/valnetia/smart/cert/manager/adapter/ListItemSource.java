/*
 * Adapts a plain list to the PickerAdapter interface. getItem returns the element at an in-range
 * index and an empty string for any other index, so -1 or size() yields "".
 */
package cn.valnetia.smart.cert.manager.adapter;

import view.picker.adapter.PickerAdapter;

import java.util.List;

public class ListItemSource<T> implements PickerAdapter {
    private List<T> list;

    public ListItemSource(List<T> list) {
        this.list = list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }

        return "";
    }

    @Override
    public int getCount() {
        return list.size();
    }
}

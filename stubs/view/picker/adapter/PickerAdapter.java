// Stands in for: the Android-PickerView wheel adapter interface (items shown by WheelView).
package view.picker.adapter;

public interface PickerAdapter {
    Object getItem(int index);

    int getCount();
}

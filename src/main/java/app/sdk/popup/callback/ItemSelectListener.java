package app.sdk.popup.callback;

/** A row of a list dialog was chosen: its position and text. */
public interface ItemSelectListener {
    void onItemSelected(int index, String text);
}

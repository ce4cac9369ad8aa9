// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): called with the typed
// text when an input popup's confirm button is pressed.
package cn.valnetia.custom.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}

// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): called when a popup's
// cancel button is pressed.
package cn.valnetia.custom.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}

// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): called when a confirm
// popup's confirm button is pressed.
package cn.valnetia.custom.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

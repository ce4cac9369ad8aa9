package app.sdk.popup.callback;

/** The confirm button of a dialog was pressed. */
public interface ConfirmCallback {
    void onConfirm();
}

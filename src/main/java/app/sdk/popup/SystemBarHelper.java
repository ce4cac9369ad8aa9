package app.sdk.popup;

import android.app.Activity;
import android.content.Context;

import app.sdk.popup.callback.ConfirmCallback;
import app.sdk.popup.callback.ItemSelectListener;
import cn.valnetia.custom.xpopup.R;
import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.xpopup.impl.BottomListPopupView;

/**
 * Dialogs of the liveness screens (XPopup popups) and the status bar colour their host screen
 * shows while one is up.
 */
public class SystemBarHelper {
    private static Integer statusBarColor;

    /** The status bar colour a screen takes when DialogBuilder shows a dialog on it. */
    public static void setStatusBarColor(int color) {
        statusBarColor = color;
    }

    private static void applyStatusBar(Context context) {
        if (statusBarColor != null && context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /** Builds a list dialog (setItems), or a message dialog (setDialogContent, setLayout, show). */
    public static class DialogBuilder {
        private final Context context;
        private final XPopup.Builder builder;
        private CharSequence title, content, cancelText, confirmText;
        private ConfirmCallback confirmCallback;
        private Runnable cancelCallback;
        private boolean hideCancel;
        private int layoutId = R.layout._xpopup_center_impl_confirm;

        public DialogBuilder(Context context) {
            this.context = context;
            builder = new XPopup.Builder(context);
        }

        /** False keeps the dialog up on the back key and on taps outside it. */
        public DialogBuilder setCancelable(boolean cancelable) {
            builder.setDismissOnTouchOutside(cancelable);
            builder.a(Boolean.valueOf(cancelable));
            return this;
        }

        /** A bottom list of items under a title; a chosen row closes it and goes to the listener. */
        public BottomListPopupView setItems(String title, String[] items, ItemSelectListener listener) {
            BottomListPopupView popup = new BottomListPopupView(context, R.layout._xpopup_bottom_impl_list,
                    R.layout._xpopup_adapter_text_menu);
            applyStatusBar(context);
            popup.setStringData(title, items, null);
            popup.setOnSelectListener((position, text) -> listener.onItemSelected(position, text));
            return builder.asCustom(popup);
        }

        /** The texts and buttons of a message dialog; hideCancel leaves only the confirm button. */
        public DialogBuilder setDialogContent(String title, String content, String cancelText, String confirmText,
                                              ConfirmCallback onConfirm, Runnable onCancel, boolean hideCancel) {
            this.title = title;
            this.content = content;
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            this.confirmCallback = onConfirm;
            this.cancelCallback = onCancel;
            this.hideCancel = hideCancel;
            return this;
        }

        /** The message dialog's layout (with tv_title, tv_content, tv_cancel and tv_confirm). */
        public DialogBuilder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Shows the message dialog; its buttons close it. */
        public ConfirmPopupView show() {
            ConfirmPopupView popup = builder.asConfirm(title, content, cancelText, confirmText,
                    confirmCallback == null ? null : confirmCallback::onConfirm,
                    cancelCallback == null ? null : cancelCallback::run, hideCancel, layoutId);
            applyStatusBar(context);
            popup.show();
            return popup;
        }
    }
}

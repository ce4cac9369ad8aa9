// Stand-in for the XPopup popup library (renamed cn.valnetia.custom.xpopup): PopupDialog.Builder, a
// builder under other setter names that builds the same confirm popup as XPopup.Builder.asConfirm.
package cn.valnetia.custom.xpopup;

import android.content.Context;

import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;

/**
 * Wraps one XPopup.Builder and passes most setters straight to it; setOffsetY is only kept until
 * buildConfirm, which writes it onto the popup after asConfirm has built it.
 */
public class PopupDialog {

    public static class Builder {
        private final XPopup.Builder builder;
        private int offsetY;

        public Builder(Context context) {
            builder = new XPopup.Builder(context);
        }

        public Builder setCancelOnBack(Boolean value) {
            builder.b(value);
            return this;
        }

        public Builder setCancelOnOutside(Boolean value) {
            builder.setDismissOnTouchOutside(value);
            return this;
        }

        public Builder setDestroyOnDismiss(boolean value) {
            builder.setDestroyOnDismiss(value);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            builder.setShadowBgColor(color);
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            builder.setMaxWidth(maxWidth);
            return this;
        }

        public ConfirmPopupView buildConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                             CharSequence confirmText, OnConfirmListener confirmListener,
                                             OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
            ConfirmPopupView popup = builder.asConfirm(title, content, cancelText, confirmText,
                    confirmListener, cancelListener, hideCancel, layoutId);
            popup.r.offsetY = offsetY;
            return popup;
        }
    }
}

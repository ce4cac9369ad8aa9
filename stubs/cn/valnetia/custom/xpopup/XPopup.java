// Stand-in for the XPopup popup library's XPopup.Builder (renamed cn.valnetia.custom.xpopup),
// written from this app's calls. A builder collects the settings (a PopupInfo) and hands them to
// the popup it builds or is given. Besides the readable setters the code calls one-letter ones;
// as the callers use them:
//   a(Boolean), b(Boolean): back key dismisses;  c(Boolean), d(Boolean): outside touch dismisses;
//   a(boolean): drag;  b(boolean): shadow behind the popup;  c(boolean): dark status bar;
//   d(boolean): drop the content on dismiss;  e(boolean): open the soft keyboard;
//   a(int), b(int): max width (0 = none);  c(int): shadow colour;
//   a(View): attach to a view;  a(h): life-cycle callback;  a(popup): same as asCustom;
//   a(title, content, cancel, confirm, onConfirm, onCancel, hideCancel, layout): asConfirm;
//   a(title, content, input, hint, onInputConfirm, onCancel, layout): input confirm;
//   a(title, items, icons, checked, [drag,] onSelect, layout, itemLayout): asBottomList;
//   a(title, layout[, style]): asLoading.
package cn.valnetia.custom.xpopup;

import android.content.Context;
import android.view.View;

import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.custom.xpopup.core.PopupInfo;
import cn.valnetia.custom.xpopup.d.f_2;
import cn.valnetia.custom.xpopup.d.h;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.impl.InputConfirmPopupView;
import cn.valnetia.custom.xpopup.impl.LoadingPopupView;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        // readable setters

        public Builder setDismissOnTouchOutside(boolean value) {
            info.b = value;
            return this;
        }

        public Builder setHasShadowBg(boolean value) {
            info.u = value;
            return this;
        }

        public Builder setDestroyOnDismiss(boolean value) {
            info.destroyOnDismiss = value;
            return this;
        }

        public Builder setShadowBgColor(int color) {
            info.v = color;
            return this;
        }

        public Builder setPopupAnimation(int animation) {
            info.O = animation;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            info.j = maxWidth;
            return this;
        }

        public Builder setDarkStatusBar(boolean value) {
            info.darkStatusBar = value;
            return this;
        }

        public Builder setAutoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public Builder setEnableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        // one-letter setters

        public Builder a(Boolean value) {
            info.a = value;
            return this;
        }

        public Builder b(Boolean value) {
            info.a = value;
            return this;
        }

        public Builder c(Boolean value) {
            info.b = value;
            return this;
        }

        public Builder d(Boolean value) {
            info.b = value;
            return this;
        }

        public Builder a(boolean value) {
            return setEnableDrag(value);
        }

        public Builder b(boolean value) {
            return setHasShadowBg(value);
        }

        public Builder c(boolean value) {
            return setDarkStatusBar(value);
        }

        public Builder d(boolean value) {
            return setDestroyOnDismiss(value);
        }

        public Builder e(boolean value) {
            return setAutoOpenSoftInput(value);
        }

        public Builder a(int maxWidth) {
            return setMaxWidth(maxWidth);
        }

        public Builder b(int maxWidth) {
            return setMaxWidth(maxWidth);
        }

        public Builder c(int color) {
            return setShadowBgColor(color);
        }

        public Builder a(View atView) {
            info.atView = atView;
            return this;
        }

        public Builder a(h callback) {
            info.callback = callback;
            return this;
        }

        // popups

        public <T extends BasePopupView> T asCustom(T popup) {
            popup.r = info;
            return popup;
        }

        public <T extends BasePopupView> T a(T popup) {
            return asCustom(popup);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, layoutId);
            popup.setTitleContent(title, content, null);
            popup.b(confirmText);
            popup.a(cancelText);
            popup.setListener(confirmListener, cancelListener);
            popup.setHideCancel(hideCancel);
            return asCustom(popup);
        }

        public ConfirmPopupView a(CharSequence title, CharSequence content, CharSequence cancelText,
                                  CharSequence confirmText, OnConfirmListener confirmListener,
                                  OnCancelListener cancelListener, boolean hideCancel, int layoutId) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, hideCancel, layoutId);
        }

        public InputConfirmPopupView a(CharSequence title, CharSequence content, CharSequence inputContent,
                                       CharSequence hint, OnInputConfirmListener confirmListener,
                                       OnCancelListener cancelListener, int layoutId) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, layoutId);
            popup.setTitleContent(title, content, hint);
            popup.setInput(inputContent, confirmListener);
            popup.setListener(null, cancelListener);
            return asCustom(popup);
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                                boolean enableDrag, f_2 selectListener, int layoutId, int itemLayoutId) {
            info.enableDrag = enableDrag;
            return asBottomList(title, data, iconIds, checkedPosition, selectListener, layoutId, itemLayoutId);
        }

        public BottomListPopupView asBottomList(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                                f_2 selectListener, int layoutId, int itemLayoutId) {
            BottomListPopupView popup = new BottomListPopupView(context, layoutId, itemLayoutId);
            popup.setStringData(title, data, iconIds);
            popup.setCheckedPosition(checkedPosition);
            popup.setOnSelectListener(selectListener);
            return asCustom(popup);
        }

        public BottomListPopupView a(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                     boolean enableDrag, f_2 selectListener, int layoutId, int itemLayoutId) {
            return asBottomList(title, data, iconIds, checkedPosition, enableDrag, selectListener, layoutId, itemLayoutId);
        }

        public BottomListPopupView a(CharSequence title, String[] data, int[] iconIds, int checkedPosition,
                                     f_2 selectListener, int layoutId, int itemLayoutId) {
            return asBottomList(title, data, iconIds, checkedPosition, selectListener, layoutId, itemLayoutId);
        }

        /**
         * The style argument is ignored, so each loading popup keeps its default look, whereas
         * XPopup's asLoading applies the given Spinner or ProgressBar style.
         */
        public LoadingPopupView asLoading(CharSequence title, int layoutId, LoadingPopupView.Style style) {
            LoadingPopupView popup = new LoadingPopupView(context, layoutId);
            popup.setTitle(title);
            return asCustom(popup);
        }

        public LoadingPopupView a(CharSequence title, int layoutId, LoadingPopupView.b_2 style) {
            // The passed style is dropped in favour of Spinner, which asLoading ignores as well.
            return asLoading(title, layoutId, LoadingPopupView.Style.Spinner);
        }

        public LoadingPopupView a(CharSequence title, int layoutId) {
            return asLoading(title, layoutId, LoadingPopupView.Style.Spinner);
        }
    }
}

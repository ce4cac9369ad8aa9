// Stand-in for the XPopup popup library's ConfirmPopupView (renamed cn.valnetia.custom.xpopup),
// written from this app's calls: a centred popup with title, content, cancel and confirm buttons,
// inflated from the layout the caller names (views tv_title, tv_content, tv_cancel, tv_confirm;
// a missing one is skipped). Confirm dismisses (when r.c) and then calls the confirm listener;
// cancel dismisses and calls the cancel listener. The callers pass one flag (the builder's seventh
// argument) that hides the cancel button when true; they write it to the field showCancel or to
// s2, and the one changed since the last show is used.
package cn.valnetia.custom.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.R;
import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    /** True hides the cancel button. */
    public boolean showCancel;
    /** The same flag under its obfuscated name. */
    public boolean s2;
    private boolean hideCancel;
    private final int layoutId;
    protected CharSequence title, content, hint, cancelText, confirmText;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    /** Sets the cancel flag both fields start from. */
    public void setHideCancel(boolean hide) {
        hideCancel = hide;
        showCancel = hide;
        s2 = hide;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        if (tvTitle != null) applyTexts();
        return this;
    }

    public ConfirmPopupView setContent(CharSequence title, CharSequence content, CharSequence hint) {
        return setTitleContent(title, content, hint);
    }

    public ConfirmPopupView a(CharSequence title, CharSequence content, CharSequence hint) {
        return setTitleContent(title, content, hint);
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setListeners(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        return setListener(confirmListener, cancelListener);
    }

    public ConfirmPopupView a(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        return setListener(confirmListener, cancelListener);
    }

    /** Confirm button text; null keeps the current text. */
    public ConfirmPopupView b(CharSequence text) {
        confirmText = text;
        if (tvConfirm != null) applyTexts();
        return this;
    }

    /** Cancel button text; null keeps the current text. */
    public ConfirmPopupView a(CharSequence text) {
        cancelText = text;
        if (tvCancel != null) applyTexts();
        return this;
    }

    /** Same as isShow(). */
    public boolean s() {
        return isShow();
    }

    @Override
    protected void v() {
        super.v();
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        View input = findViewById(R.id.et_input);
        if (input != null) input.setVisibility(View.GONE);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(v -> onConfirmClick());
        }
    }

    protected void onConfirmClick() {
        if (r.c) dismiss();
        if (confirmListener != null) confirmListener.onConfirm();
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        if (showCancel != hideCancel) {
            hideCancel = showCancel;
        } else if (s2 != hideCancel) {
            hideCancel = s2;
        }
        showCancel = hideCancel;
        s2 = hideCancel;
        applyTexts();
    }

    protected void applyTexts() {
        setText(tvTitle, title, true);
        setText(tvContent, content, true);
        setText(tvCancel, cancelText, false);
        setText(tvConfirm, confirmText, false);
        if (tvCancel != null) tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    private static void setText(TextView view, CharSequence text, boolean hideWhenEmpty) {
        if (view == null) return;
        if (hideWhenEmpty) {
            view.setText(text);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        } else if (text != null && text.length() > 0) {
            view.setText(text);
        }
    }
}

// Stand-in for the XPopup popup library's DownloadPopupView (renamed cn.valnetia.custom.xpopup),
// written from the app updater's calls: a centred popup with title, content, a progress bar and
// two buttons (views tv_title, tv_content, pg_download, tv_pg_val, tv_cancel, tv_confirm).
// b(text)/a(text) set the confirm/cancel labels, b(progress) the progress in percent, a(l1, l2)
// the listeners; y_2() shows it, g() dismisses it. Confirm keeps it open (the download's progress
// shows in it); cancel dismisses it.
package cn.valnetia.custom.xpopup.custom;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.R;
import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;

public class DownloadPopupView extends BasePopupView {
    private final int layoutId;
    private CharSequence title, content, confirmText, cancelText;
    private int progress;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public DownloadPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        apply();
    }

    public void setContent(CharSequence content) {
        this.content = content;
        apply();
    }

    public void b(CharSequence confirmText) {
        this.confirmText = confirmText;
        apply();
    }

    public void a(CharSequence cancelText) {
        this.cancelText = cancelText;
        apply();
    }

    public void b(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        apply();
    }

    public void a(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void y_2() {
        show();
    }

    @Override
    protected void v() {
        super.v();
        TextView confirm = findViewById(R.id.tv_confirm);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
            });
        }
        TextView cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        apply();
    }

    private void apply() {
        if (getPopupImplView() == null) return;
        setText(R.id.tv_title, title);
        setText(R.id.tv_content, content);
        setText(R.id.tv_confirm, confirmText);
        setText(R.id.tv_cancel, cancelText);
        setText(R.id.tv_pg_val, progress + "%");
        ProgressBar bar = findViewById(R.id.pg_download);
        if (bar != null) {
            bar.setMax(100);
            bar.setProgress(progress);
        }
    }

    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null && text != null) view.setText(text);
    }
}

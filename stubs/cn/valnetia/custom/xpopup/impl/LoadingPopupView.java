// Stand-in for the XPopup popup library's LoadingPopupView (renamed cn.valnetia.custom.xpopup): a
// centred loading popup inflated from the layout the caller names; its text goes to tv_title
// (hidden while empty). s() tells whether it is showing; f() dismisses it.
package cn.valnetia.custom.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.R;
import cn.valnetia.custom.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public enum Style { Spinner }

    /** The style under its obfuscated name. */
    public enum b_2 { Spinner }

    private final int layoutId;
    private CharSequence title;
    private TextView tvTitle;

    public LoadingPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    public boolean s() {
        return isShow();
    }

    public void f() {
        dismiss();
    }

    @Override
    protected void v() {
        super.v();
        tvTitle = findViewById(R.id.tv_title);
        applyTitle();
    }

    private void applyTitle() {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}

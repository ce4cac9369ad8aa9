// Stand-in for the XPopup popup library's InputConfirmPopupView (renamed cn.valnetia.custom.xpopup):
// a confirm popup with a text field (et_input); confirm hands the typed text to the listener and
// leaves dismissing to it.
package cn.valnetia.custom.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.R;
import cn.valnetia.custom.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    protected CharSequence inputContent;
    protected OnInputConfirmListener inputListener;
    protected EditText etInput;

    public InputConfirmPopupView(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    public InputConfirmPopupView setInput(CharSequence inputContent, OnInputConfirmListener listener) {
        this.inputContent = inputContent;
        this.inputListener = listener;
        return this;
    }

    @Override
    protected void v() {
        super.v();
        etInput = findViewById(R.id.et_input);
        if (etInput != null) {
            etInput.setVisibility(VISIBLE);
            if (hint != null) etInput.setHint(hint);
            if (inputContent != null) etInput.setText(inputContent);
        }
    }

    @Override
    protected void onConfirmClick() {
        if (inputListener != null) {
            inputListener.onConfirm(etInput == null ? "" : etInput.getText().toString().trim());
        }
    }
}

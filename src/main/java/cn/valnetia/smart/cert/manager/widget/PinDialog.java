package cn.valnetia.smart.cert.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ViewNewPinInputDialogBinding;

/**
 * Dialog asking for a certificate PIN. With newPin the PIN is being set: it is typed twice and
 * confirmed only when both entries match; otherwise one full entry is confirmed. The cancel icon
 * reports onCancel; confirming reports the PIN and leaves closing the dialog to the caller.
 */
public class PinDialog extends Dialog implements View.OnClickListener, PasswordEditText.ComparePasswordListener {

    public interface PinDialogCallback {
        void onCancel();

        void onConfirm(String password);
    }

    private final ViewNewPinInputDialogBinding binding;
    private final String content;
    private final boolean newPin;
    private PinDialogCallback callback;
    /**
     * The PIN ready to confirm: set by a full entry (or, for a new PIN, a matching second one).
     */
    private String pin;

    public PinDialog(@NonNull Context context, String title, String content, boolean newPin) {
        super(context);
        this.content = content;
        this.newPin = newPin;
        binding = ViewNewPinInputDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(content);
        binding.dialogOk.setEnabled(false);
        binding.dialogInput.setComparePassword(this);
        binding.dialogOk.setOnClickListener(this);
        binding.dialogCancel.setOnClickListener(this);
    }

    public void setCallback(PinDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstInput(String input) {
        if (newPin) {
            // the first entry of a new PIN: it is typed again and compared
            binding.dialogInput.setComparePassword(input);
            binding.dialogInput.clear();
            binding.dialogContent.setText(R.string.pin_again_input);
        } else {
            pin = input;
            binding.dialogOk.setEnabled(true);
        }
    }

    @Override
    public void onMismatch(String ori, String comp) {
        ToastUtil.showCenter(R.string.password_inconsistent);
        pin = null;
        binding.dialogInput.setComparePassword((String) null);
        binding.dialogInput.clear();
        binding.dialogContent.setText(content);
        binding.dialogOk.setEnabled(false);
    }

    @Override
    public void onMatch(String input) {
        pin = input;
        binding.dialogOk.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_cancel) {
            binding.dialogInput.cancelPendingCallbacks();
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        // digits deleted after a full entry make the PIN incomplete again
        if (pin == null || !pin.equals(binding.dialogInput.getPasswordString())) {
            ToastUtil.showCenter(R.string.pin_length_tip);
            return;
        }
        if (callback != null) {
            callback.onConfirm(pin);
        }
    }
}

/*
 * A centered dialog for entering a certificate PIN, with an option to save it. s() looks up the
 * views, fills in the title and content, and shows the forgot link only when there is content and
 * showForgot is true. It then binds all click listeners and registers the dialog as the PIN
 * field's compare listener. A full PIN entry reaches onFirstInput, which hides the keyboard and
 * stores the pin. Confirm hands that pin to the listener, close clears it, and the save box either
 * asks the listener to save or turns saving off in the user session.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.CenterPopupView;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.view.WebViewActivity;

public class SavePinInputDialog extends CenterPopupView implements View.OnClickListener, PasswordEditText.ComparePasswordListener {
    protected String title;
    /**
     * Set only by onFirstInput and cleared on close. Confirm refuses to proceed while it is null.
     */
    private String pin;
    private TextView titleView;
    private TextView agreementView;
    private ImageView closeView;
    private Button confirmButton;
    private CheckBox saveCheckBox;
    private PasswordEditText pinInput;
    protected String content;
    private TextView contentView;
    private PinDialogListener listener;
    private TextView forgotView;
    private boolean showForgot;
    /**
     * Set only by the Activity constructor. The agreement click starts its activity from this
     * value.
     */
    private Activity activity;
    protected InputMethodManager inputMethodManager;


    public SavePinInputDialog(@NonNull Context context) {
        super(context);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface PinDialogListener {
        void onSaveRequested();

        void onConfirm(String pin);

        void onCancel();
    }

    public SavePinInputDialog(@NonNull Activity context, String title) {
        super(context);
        this.title = title;
        this.activity = context;
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * Must run after s() has looked up the views, since it uses each of them.
     */
    private void bindListeners() {
        closeView.setOnClickListener(this);
        pinInput.setComparePassword(this);
        confirmButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        saveCheckBox.setOnClickListener(this);
        forgotView.setOnClickListener(this);
    }

    protected void hideKeyboard() {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow((getApplicationWindowToken()), 0);
        }
    }

    @Override
    public void onFirstInput(String input) {
        // pinInput gets no compare password from this class, so every full entry lands here rather
        // than in onMatch or onMismatch.
        hideKeyboard();
        this.pin = input;
    }

    @Override
    public void onMismatch(String pin, String input) {}

    @Override
    public void onMatch(String input) {}

    public SavePinInputDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SavePinInputDialog setShowForgot(boolean showForgot) {
        this.showForgot = showForgot;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        // Uses b2 when it is nonzero, and otherwise the fixed layout id.
        return b2 == 0 ? 2131427615 : b2;
    }

    public Boolean getSave() {
        // saveCheckBox is assigned in s(), so this method and setSaveState need s() to have run
        // first.
        return saveCheckBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as fast are dropped before any action, including
        // hiding the keyboard.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        hideKeyboard();
        if (v.getId() == R.id.btn_close) {
            if (listener != null) {
                listener.onCancel();
                // The title is restored only when a listener is set.
                titleView.setText(title);
            }
            // Clearing both the stored pin and the field means a reopened dialog needs a fresh
            // full entry.
            pin = null;
            pinInput.setText("");
            g();
        } else if (v.getId() == R.id.btn_confirm) {
            // Both checks show the same message. pin stays null until a full entry has been made,
            // and the length check catches an entry that was shortened afterwards.
            if (pin == null) {
                ToastUtil.showBottom("证书口令至少6位");
                return;
            }
            if (pinInput.length() < 6) {
                ToastUtil.showBottom("证书口令至少6位");
                return;
            }
            // Without a listener, confirm does nothing and g() is not called.
            if (listener != null) {
                if(pin!=null){
                    listener.onConfirm(pin);
                    g();
                }
            }
        } else if (v.getId() == R.id.saveCheckbox) {
            // The checkbox has already toggled when the click arrives, so checked means saving was
            // just turned on.
            if (saveCheckBox.isChecked()) {
                if (listener != null) {
                    listener.onSaveRequested();
                }
            } else {
                StoreAccess.getUserSession().setSavePin(false);
            }
        } else if (v.getId() == R.id.pin_agreement) {
            // Opens the agreement page in WebViewActivity, passing a title and an address as
            // extras.
            Intent it = new Intent(activity, WebViewActivity.class);
            it.putExtra("WEB_VIEW_TITLE", getContext().getString(2131755803));
            it.putExtra("WEB_VIEW_URL", "https://agreement.example/pinAgreement.html");
            activity.startActivity(it);
        } else if (v.getId() == R.id.tv_forget_password) {
            // Posts true on the "PIN_ERROR" channel of LiveDataBus for any observers, then calls
            // g().
            LiveDataBus.get().with("PIN_ERROR").postValue(true);
            g();
        }
    }



    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Back-key releases are consumed here, so they never reach the superclass handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void s() {
        super.s();
        titleView = findViewById(R.id.title);
        agreementView = findViewById(R.id.pin_agreement);
        saveCheckBox = findViewById(R.id.saveCheckbox);
        closeView = findViewById(R.id.btn_close);
        confirmButton = findViewById(R.id.btn_confirm);
        pinInput = findViewById(R.id.pin_input);
        contentView = findViewById(R.id.cert_title);
        forgotView = findViewById(R.id.tv_forget_password);
        // A null title keeps the layout's own text.
        if (title != null) {
            titleView.setText(title);
        }
        if (content != null) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
            if (showForgot) {
                forgotView.setVisibility(View.VISIBLE);
            } else {
                forgotView.setVisibility(View.GONE);
            }
        } else {
            contentView.setVisibility(View.GONE);
            forgotView.setVisibility(View.GONE);
        }
        bindListeners();
    }

    public void setListener(PinDialogListener listener) {
        this.listener = listener;
    }

    public void setSaveState(Boolean bool) {
        saveCheckBox.setChecked(bool);
    }


}

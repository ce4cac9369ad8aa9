/*
 * Changes the PIN of one certificate, whose id comes from the "certId" intent extra. A text
 * watcher keeps the commit button disabled until the old, new and confirm fields each hold six
 * characters. On commit the inputs are trimmed and checked, and then ModifyPinPresenter.updatePin
 * gets the certificate id with the old and new PIN. Without a certificate id the screen shows an
 * error and closes.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.view.mvp.Contract;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityPinModifyBinding;
import cn.valnetia.smart.cert.manager.util.KeyboardHelper;
import cn.valnetia.smart.cert.manager.presenter.pin.ModifyPinPresenter;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

public class ModifyPinActivity extends BaseActivity<ModifyPinPresenter, ActivityPinModifyBinding> implements View.OnClickListener, Contract.View {
    /**
     * Read once in initData; a null or empty value ends the activity before any PIN can be sent.
     */
    private String certId;

    @Override
    public String getName() {
        return getString(R.string.update_pin);
    }

    @Override
    public void initData() {
        certId = getIntent().getStringExtra("certId");
        if (certId == null || certId.isEmpty()) {
            showTip(-2, getString(R.string.id_err));
            // finish only schedules closing, so the rest of setup still runs, but no update can be
            // sent with the missing id.
            finish();
        }
    }


    @Override
    protected void initListener() {
        vBinding.btnCommit.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, so the button can be enabled while trimmed
                // values still fail the checks in onClick.
                boolean isLogin = vBinding.regOldpin.getEditableText().length() == 6 &&
                        vBinding.regNewpin.getEditableText().length() == 6 &&
                        vBinding.regNewpinCommit.getEditableText().length() == 6;
                vBinding.btnCommit.setEnabled(isLogin);
            }
        };
        // One watcher is shared by all three fields, so editing any of them re-checks all three
        // lengths.
        vBinding.regOldpin.addTextChangedListener(textWatcher);
        vBinding.regNewpin.addTextChangedListener(textWatcher);
        vBinding.regNewpinCommit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initView(Context context, View view) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionTextTitle(getName());
        mHeader.hideTitleBottomDiver();
        mHeader.setActionRightVisible(View.INVISIBLE);
    }

    @Override
    public void leftBtnClick() {
        // Closes the soft keyboard before the base class handles the back action.
        KeyboardHelper.hideKeyboard(this);
        super.leftBtnClick();
    }

    @Override
    public int getToolBarId() {
        return R.id.toolbar;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are dropped before any check runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KeyboardHelper.hideKeyboard(this);
        if (v.getId() == R.id.btn_commit) {
            String oldpin = vBinding.regOldpin.getEditableText().toString().trim();
            String newpin = vBinding.regNewpin.getEditableText().toString().trim();
            String commitpin = vBinding.regNewpinCommit.getEditableText().toString().trim();
            if (oldpin.isEmpty()) {
                showTip(-2, getString(R.string.pin_hint));
                return;
            }
            if (newpin.isEmpty()) {
                showTip(-2, R.string.pin_input);
                return;
            }
            if (commitpin.isEmpty()) {
                showTip(-2, R.string.pin_again_input);
                return;
            }
            // Mismatch is checked before length, so "123456" and "12345" report the mismatch
            // rather than the length.
            if (!newpin.equals(commitpin)) {
                showTip(-2, R.string.input_twice);
                return;
            }
            // The confirm field already equals the new PIN here, so checking old and new covers
            // all three fields.
            if (oldpin.length() != 6 || newpin.length() != 6) {
                showTip(-2, getString(R.string.pin_length_tip));
                return;
            }
            presenter.updatePin(certId, oldpin, newpin);

        }
    }
}

/*
 * Changes the PIN of the signed-in user's enterprise cloud certificate. initData needs an
 * enterprise id and a valid CertCache2, and finishes the screen when either is missing. A single
 * TextWatcher enables the commit button only while all three fields hold exactly six characters.
 * onClick checks the input again and sends the enterprise id, old PIN and new PIN to
 * presenter.updatePin.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.lib.base.view.mvp.Contract;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityPinModifyBinding;
import cn.valnetia.smart.cert.manager.presenter.pin.ModifyPinPresenter;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.util.CertCache2;
import cn.valnetia.smart.cert.manager.util.KeyboardHelper;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

public class CloudModifyPinActivity extends BaseActivity<ModifyPinPresenter, ActivityPinModifyBinding> implements View.OnClickListener, Contract.View {

    /**
     * Read once in initData from the session's enterprise; it stays null when the session has no
     * enterprise.
     */
    private String enterpriseId;

    @Override
    public String getName() {
        return getString(2131755697);
    }

    @Override
    public void initData() {
        if (UserSession.getCurrent().getEnterprise() != null) {
            enterpriseId = UserSession.getCurrent().getEnterprise().getId();
        }
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            showTip(-2, getString(2131755547));
            finish();
        }
        if (!CertCache2.getInstance().isValid()) {
            ToastUtil.showBottom("企业证书状态异常");
            finish();
        }
    }

    @Override
    protected void initListener() {
        vBinding.btnCommit.setOnClickListener(this);
        // One watcher is shared by all three fields and recomputes from all three lengths whenever
        // any of them changes; lengths of 6, 6 and 5 leave the button disabled.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                vBinding.btnCommit.setEnabled(vBinding.regOldpin.getEditableText().length() == 6
                        && vBinding.regNewpin.getEditableText().length() == 6
                        && vBinding.regNewpinCommit.getEditableText().length() == 6);

            }
        };
        vBinding.regOldpin.addTextChangedListener(tw);
        vBinding.regNewpin.addTextChangedListener(tw);
        vBinding.regNewpinCommit.addTextChangedListener(tw);
    }

    @Override
    protected void initView(Context mContext, View mRootView) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionTextTitle(getName());
        mHeader.hideTitleBottomDiver();
        mHeader.setActionRightVisible(View.INVISIBLE);

        vBinding.regOldpin.setHint("请输入原口令");
        vBinding.regNewpin.setHint("请输入新口令");
        vBinding.regNewpinCommit.setHint("请再此输入新口令");
    }

    @Override
    public int getToolBarId() {
        return R.id.application_pass_action_bar;
    }

    @Override
    public void leftBtnClick() {
        KeyboardHelper.hideKeyboard(this);
        super.leftBtnClick();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        KeyboardHelper.hideKeyboard(this);
        if (v.getId() == R.id.btnCommit) {

            String oldPin = vBinding.regOldpin.getEditableText().toString().trim();
            String newPin = vBinding.regNewpin.getEditableText().toString().trim();
            String newCommitPin = vBinding.regNewpinCommit.getEditableText().toString().trim();
            if (oldPin.isEmpty()) {
                showTip(-2, getString(2131755213));
                return;
            }
            if (newPin.isEmpty()) {
                showTip(-2, 2131755210);
                return;
            }

            if (newCommitPin.isEmpty()) {
                showTip(-2, 2131755242);
                return;
            }
            if (!newPin.equals(newCommitPin)) {
                showTip(-2, 2131755219);
                return;
            }


            if (oldPin.length() == 6 && newPin.length() == 6) {
                presenter.updatePin(enterpriseId, oldPin, newPin);
            } else {
                showTip(-2, getString(2131755607));
            }

        }
    }

    @Override
    protected void onDestroy() {
        CertCache2.getInstance().clear();
        super.onDestroy();
    }
}

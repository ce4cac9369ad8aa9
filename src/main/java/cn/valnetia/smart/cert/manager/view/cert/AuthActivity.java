/*
 * A screen that loads a certificate's authorisation details, shows each seal type as a toggle
 * chip, and submits the serial, a phone number and the chosen seal types. initData reads the
 * serial from the intent and asks the presenter for details. The presenter calls back
 * showCertAuthDetail, which builds one checkbox per seal type; checking or unchecking a box adds
 * or removes its tag in selectedSealTypes. onClick validates the input and hands that list to the
 * presenter, and onCertAuthSubmitted closes the screen.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.autosize.utils.AutoSizeUtils;
import cn.valnetia.lib.base.R;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.databinding.ActivityAuthBinding;
import cn.valnetia.smart.cert.manager.network.dto.CertAuthInfoDto;
import cn.valnetia.smart.cert.manager.auth.CertAuthDetailPresenter;
import cn.valnetia.smart.cert.manager.auth.CertAuthDetailView;

import java.util.ArrayList;
import java.util.List;

public class AuthActivity extends BaseActivity<CertAuthDetailPresenter, ActivityAuthBinding> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CertAuthDetailView {
    /**
     * Serial of the certificate being authorised, taken from the CERT_SERIAL_NUMBER extra; an
     * empty value is rejected by the submit check in onClick.
     */
    private String certSerialNumber = "";
    /**
     * Tags of the currently checked seal chips, in the order they were checked. It is created in
     * initData, so chips must not fire onCheckedChanged before that has run.
     */
    private List<String> selectedSealTypes;

    @Override
    protected void bindPresenter() {
        // Attaching this activity as the view routes the presenter's showCertAuthDetail and
        // onCertAuthSubmitted callbacks back here.
        presenter = new CertAuthDetailPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(2131755405);
    }

    @Override
    protected void initData() {
        // A missing extra shows a toast and closes the screen.
        certSerialNumber = getIntent().getStringExtra("CERT_SERIAL_NUMBER");
        if (certSerialNumber == null) {
            ToastUtil.showBottom(2131755451);
            finish();
        }
        selectedSealTypes = new ArrayList<>();
        // The chips only appear after this request returns through showCertAuthDetail, so the list
        // above must already exist.
        presenter.loadCertAuthDetail(certSerialNumber);

    }

    @Override
    protected void initListener() {
        vBinding.btnSubmit.setOnClickListener(this);
        vBinding.btnCancel.setOnClickListener(this);
        vBinding.etAuthPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    @Override
    protected void initView() {

        getTitleBar().setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.view_background_color));
        getWindow().setNavigationBarColor(getResources().getColor(2131034197));

    }


    @Override
    public void onCertAuthSubmitted() {
        finish();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag is the raw seal-type value set in showCertAuthDetail, not the display text.
            // remove(Object) drops only the first equal string, so each uncheck cancels exactly
            // one earlier check.
            selectedSealTypes.add(buttonView.getTag().toString());
        } else {
            selectedSealTypes.remove(buttonView.getTag().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that come too soon after the previous one, so a double tap cannot submit
        // twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Checks run in order: serial, empty phone, phone length, then at least one seal type. The
        // first failure shows its toast and stops the submit.
        if (v.getId() == cn.valnetia.lib.base.R.id.btnSubmit) {
            if (certSerialNumber.isEmpty()) {
                ToastUtil.showBottom(2131755451);
                return;
            }
            String phoneString = vBinding.etAuthPhone.getText().toString();
            if (phoneString.isEmpty()) {
                ToastUtil.showBottom(2131755413);
                return;
            }
            // Only the length is checked, so any 11 characters pass, digits or not.
            if (phoneString.length() != 11) {
                ToastUtil.showBottom(2131755414);
                return;
            }
            if (selectedSealTypes.size() == 0) {
                ToastUtil.showBottom(getString(2131755862));
                return;
            }
            // The live list is passed, not a snapshot.
            presenter.submitCertAuthInfo(certSerialNumber, phoneString, selectedSealTypes);

        } else if (v.getId() == cn.valnetia.lib.base.R.id.btnCancel) {
            finish();
        }
    }


    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void showCertAuthDetail(CertAuthInfoDto.DataBean data) {
        vBinding.etCertCn.setText(data.getCn());
        vBinding.etCertValidity.setText(getString(2131755908,
                data.getNotAfter(), data.getNotBefore()));

        // With no seal-type list, only the name and validity fields are filled and no chips are
        // added.
        if (data.getSealTypes() == null) return;

        // The counter is 1-based so that i % 3 == 2 marks the middle chip of each run of three.
        // For i = 1..6, only chips 2 and 5 get the 15dp side margins; the others get top margin
        // only.
        for (int i = 1; i <= data.getSealTypes().size(); i++) {
            CheckBox sealCheckBox = new CheckBox(this);
            sealCheckBox.setTextSize(13);
            sealCheckBox.setText(data.getSealTypeText(i - 1));
            sealCheckBox.setTag(data.getSealTypes().get(i - 1));
            sealCheckBox.setTextColor(ContextCompat.getColorStateList(this, 2131034673));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AutoSizeUtils.dp2px(this, 86), AutoSizeUtils.dp2px(this, 32));

            if (i % 3 == 2) {
                layoutParams.setMargins(AutoSizeUtils.dp2px(this, 15), AutoSizeUtils.dp2px(this, 15),
                        AutoSizeUtils.dp2px(this, 15), 0);
            } else {
                layoutParams.setMargins(0, AutoSizeUtils.dp2px(this, 15),
                        0, 0);
            }
            sealCheckBox.setLayoutParams(layoutParams);
            sealCheckBox.setGravity(Gravity.CENTER);
            sealCheckBox.setBackgroundResource(2131165333);
            // With the check-mark drawable removed, only the background resource shows the checked
            // state.
            sealCheckBox.setButtonDrawable(null);
            sealCheckBox.setOnCheckedChangeListener(this);

            vBinding.glSeal.addView(sealCheckBox);
        }
    }

}

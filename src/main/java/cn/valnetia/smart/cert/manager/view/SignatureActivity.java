/*
 * Signature capture screen. The user draws on a SignaturePad, picks one of three pen widths and a
 * pen color, and saves; saving hands the pad and the CUSTOMER_ID extra to SignaturePresenter. Pad
 * callbacks enable the clear and save buttons once a stroke exists and disable them after a clear.
 * The title bar's right action switches between drawing mode and an image mode, and initData hides
 * it. When the presenter calls onSignatureSaved, the screen returns RESULT_OK and finishes.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.custom.xpopup.a_2.a_3;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.signature.library.config.PenColor;
import cn.valnetia.signature.library.view.ColorPickerDialog;
import cn.valnetia.signature.library.view.SignaturePad;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivitySignBinding;
import cn.valnetia.smart.cert.manager.signature.SignaturePresenter;
import cn.valnetia.smart.cert.manager.signature.SignatureView;

public class SignatureActivity extends BaseActivity<SignaturePresenter, ActivitySignBinding> implements SignatureView, View.OnClickListener, SignaturePad.OnSignedListener {

    /**
     * Read from the CUSTOMER_ID extra in initData; null if the extra is absent. It is passed
     * unchanged to the presenter.
     */
    private String customerId;

    @Override
    protected void initListener() {
        vBinding.clearTv.setOnClickListener(this);
        vBinding.saveTv.setOnClickListener(this);
        vBinding.penColorTv.setOnClickListener(this);
        vBinding.penSmall.setOnClickListener(this);
        vBinding.penMiddle.setOnClickListener(this);
        vBinding.penBig.setOnClickListener(this);
        vBinding.signaturePad.setOnSignedListener(this);

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected void initView() {
        // Hides the navigation bar and lays content out beneath it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Starts at 10, the same width as the pen_middle button in onClick.
        vBinding.signaturePad.setMaxWidth(10);
        // Clear and save stay disabled until onSigned reports a stroke.
        vBinding.clearTv.setEnabled(false);
        vBinding.saveTv.setEnabled(false);
        vBinding.penColorTv.setBackgroundColor(ContextCompat.getColor(this, R.color.first_black));

        titleBar.setBackgroundColor(getResources().getColor(cn.valnetia.lib.base.R.color.colorAccent));
        titleBar.setTitleColor(getResources().getColor(R.color.colorWhite));
        titleBar.setLeftIconTint(getResources().getColor(R.color.colorWhite));
        titleBar.setRightTitleColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public String getName() {
        return getString(R.string.p10_sign);
    }

    @Override
    public void initData() {
        customerId = getIntent().getStringExtra("CUSTOMER_ID");
        // Starts in drawing mode, which also clears the pad. The right action is then hidden, so
        // onRightClick has no visible trigger until setRightMenuVisible(true) is called.
        setSignatureMode(true);
        setRightMenuVisible(false);
    }

    /**
     * Drawing mode shows the pad, clears it and shows the pen menu under a save title. The other
     * mode puts signatureIv in the pad's place, hides the menu and retitles the action to rewrite.
     * Entering drawing mode always discards existing strokes.
     */
    public void setSignatureMode(boolean isSignature) {
        if (isSignature) {
            titleBar.setRightTitle(R.string.save);
            vBinding.signatureIv.setVisibility(View.INVISIBLE);
            vBinding.signaturePad.setVisibility(View.VISIBLE);
            vBinding.signaturePad.clear();
            vBinding.menuLayout.setVisibility(View.VISIBLE);
        } else {
            vBinding.signaturePad.setVisibility(View.INVISIBLE);
            vBinding.signatureIv.setVisibility(View.VISIBLE);
            vBinding.menuLayout.setVisibility(View.INVISIBLE);
            titleBar.setRightTitle(R.string.rewrite);

        }
    }

    /**
     * Pad callback after a clear, including clears from setSignatureMode and from a color change.
     */
    @Override
    public void onClear() {
        vBinding.clearTv.setEnabled(false);
        vBinding.saveTv.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Each width button marks itself selected, resets the other two and sets the pad's max
        // width: small 6, middle 10, big 14.
        if (v.getId() == R.id.pen_small) {
            vBinding.penSmall.setImageResource(R.drawable.cert_round_small_selected);
            vBinding.penMiddle.setImageResource(R.drawable.cert_round_middle_normal);
            vBinding.penBig.setImageResource(R.drawable.cert_round_big_normal);
            vBinding.signaturePad.setMaxWidth(6);

        } else if (v.getId() == R.id.pen_middle) {
            vBinding.penSmall.setImageResource(R.drawable.cert_round_small_normal);
            vBinding.penMiddle.setImageResource(R.drawable.cert_round_middle_selected);
            vBinding.penBig.setImageResource(R.drawable.cert_round_big_normal);
            vBinding.signaturePad.setMaxWidth(10);

        } else if (v.getId() == R.id.pen_big) {
            vBinding.penSmall.setImageResource(R.drawable.cert_round_small_normal);
            vBinding.penMiddle.setImageResource(R.drawable.cert_round_middle_normal);
            vBinding.penBig.setImageResource(R.drawable.cert_round_big_selected);
            vBinding.signaturePad.setMaxWidth(14);

        } else if (v.getId() == R.id.clear_tv) {
            vBinding.signaturePad.clear();

        } else if (v.getId() == R.id.save_tv) {
            submitSignature();

        } else if (v.getId() == R.id.pen_color_tv) {
            showColorPicker();
        }
    }

    private ColorPickerDialog colorPicker;

    /**
     * An empty pad is refused with a toast; otherwise the pad view itself goes to the presenter
     * together with the customer id.
     */
    private void submitSignature() {
        if (vBinding.signaturePad.isEmpty()) {
            ToastUtil.showCenter(R.string.no_signature);
            return;
        }
        presenter.uploadSignature(vBinding.signaturePad, customerId);
    }

    private void showColorPicker() {
        // Built once from the PenColor palette in rows of 6, then reused.
        if (colorPicker == null) {
            colorPicker = new ColorPickerDialog(this, PenColor.colors).setTitle(getString(R.string.pen_color)).setLineCount(6)
                    .setOnColorChangedListener(color -> {
                        // A color change clears the pad first, so one drawing never mixes colors;
                        // the swatch then takes the new color.
                        vBinding.signaturePad.clear();
                        vBinding.signaturePad.setPenColor(color);
                        vBinding.penColorTv.setBackgroundColor(color);
                    }).build();
        }
        colorPicker.show();
    }

    @Override
    protected void onDestroy() {
        // Cancels the color dialog before teardown so it is not left attached to a destroyed
        // window.
        if (colorPicker != null) {
            colorPicker.cancel();
        }
        super.onDestroy();
        // On API 27 and above, the requested orientation is reset to unspecified after teardown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onLeftClick(TitleBar view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onRightClick(TitleBar view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Pad visibility serves as the mode flag: a visible pad means drawing mode, so the tap
        // switches to the other mode.
        if (vBinding.signaturePad.getVisibility() == View.VISIBLE) {
            setSignatureMode(false);
        } else {
            setSignatureMode(true);
        }
    }

    public void setRightMenuVisible(boolean visible) {
        titleBar.getRightView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSigned() {
        vBinding.clearTv.setEnabled(true);
        vBinding.saveTv.setEnabled(true);
    }

    @Override
    public void onSignatureSaved() {
        // The result intent carries no extras; callers get only RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onStartSigning() {

    }


    /**
     * Builds the dialog on first use with the cancel and sure strings as button texts; the pClick
     * and nClick arguments are not read. Each call, the first one included, then assigns
     * isShowCancel, the title, the subtitle and both callbacks to the existing dialog before y()
     * is called.
     */
    @Override
    protected void showAlert(String title, String subtitle, String pClick, String nClick, OnConfirmListener pCallback, OnCancelListener nCallback, boolean isShowCancel) {
        if (alertDialog == null) {
            a_3 popupBuilder = new a_3(this);
            popupBuilder.b(Boolean.valueOf(false));
            popupBuilder.c(Boolean.valueOf(false));
            popupBuilder.d(true);
            popupBuilder.b(false);
            // The value is 0.5 times e_2.c(this), truncated to int: 1080 gives 540.
            popupBuilder.b((int) (e_2.c(this) * 0.5f));

            alertDialog = popupBuilder.a(
                    title,
                    subtitle,
                    getString(R.string.cancel),
                    getString(R.string.sure), pCallback, nCallback, isShowCancel, R.layout.my_xpopup_center_confirm);
        }

        alertDialog.s2 = isShowCancel;
        alertDialog.a(title, subtitle, "");
        alertDialog.a(pCallback, nCallback).y();
    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.title_bar;
    }

    @Override
    protected void bindPresenter() {
        presenter = new SignaturePresenter();
        presenter.attachView(this);
    }
}

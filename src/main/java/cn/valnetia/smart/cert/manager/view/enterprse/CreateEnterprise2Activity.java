/*
 * Second step of enterprise creation. It reads an enterpriseId from the launching Intent, asks the
 * presenter for that enterprise's details, and fills the company name and id number in showData.
 * From here the user either submits the corporate bank account through presenter.payToken, or
 * takes the manual route to CreateEnterprise4Activity with the same id. When openNextStep is
 * called, CreateEnterprise3Activity opens and this screen finishes.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterprise2Binding;
import cn.valnetia.smart.cert.manager.network.dto.EnterpriseInfoDto;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterprisePresenter;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterpriseView;
import cn.valnetia.smart.cert.manager.presenter.enterprse.MessageDialogs;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

public class CreateEnterprise2Activity extends BaseActivity<CreateEnterprisePresenter, ActivityCreateEnterprise2Binding> implements View.OnClickListener, CreateEnterpriseView {
    /**
     * Set in initData from the "enterpriseId" extra, then passed unchanged to the presenter and to
     * whichever step opens next.
     */
    private String enterpriseId;

    @Override
    protected void initListener() {
        vBinding.ivTipClose.setOnClickListener(this);
        vBinding.btnRengong.setOnClickListener(this);
        vBinding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context, View view) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionTextTitle(getName());
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.hideTitleBottomDiver();
    }

    @Override
    protected void initData() {
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        // A null or empty id shows a toast and asks the activity to finish.
        if (enterpriseId == null || enterpriseId.isEmpty()) {
            ToastUtil.showBottom("企业认证业务异常");
            finish();
        }
        presenter.getEnterpriseInfo(enterpriseId);
    }

    @Override
    public void onClick(View v) {
        // When FastClickUtil.isFastClick() reports a rapid repeat, the tap is ignored, so one
        // double tap cannot open two screens or send two requests.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_tip_close) {
            // GONE hides the tip banner and also frees the space it took in the layout.
            vBinding.llTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.btn_rengong) {
            // The manual route carries the same enterpriseId forward and finishes this step, so
            // Back does not return here.
            Intent intent = new Intent(this, CreateEnterprise4Activity.class);
            intent.putExtra("enterpriseId", enterpriseId);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.btn_next) {
            String bankAccount = vBinding.etBankAccount.getText().toString();
            // Only emptiness is checked before the typed text goes to payToken.
            if (bankAccount.isEmpty()) {
                ToastUtil.showBottom("请输入公司对公账号");
                return;
            }
            presenter.payToken(bankAccount, enterpriseId);
        }
    }

    @Override
    public void openNextStep(String enterpriseId) {
        Intent intent = new Intent(this, CreateEnterprise3Activity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showData(Object info) {
        // Any payload that is not an EnterpriseInfoDto throws ClassCastException; a null dto or
        // null data leaves both fields as they were.
        EnterpriseInfoDto infoDto = (EnterpriseInfoDto) info;
        if (infoDto != null && infoDto.getData() != null) {
            vBinding.etEnterpriseName.setText(infoDto.getData().getCompanyName());
            vBinding.etEnterpriseId.setText(infoDto.getData().getIdNumber());
        }
    }

    @Override
    public void onImageSelected(String displayPath, String uploadPath) {
        MessageDialogs.showMessage(this, displayPath, uploadPath);
    }

    @Override
    public String getName() {
        return "创建企业";
    }

    @Override
    public int getToolBarId() {
        return R.id.header_detail;
    }
}

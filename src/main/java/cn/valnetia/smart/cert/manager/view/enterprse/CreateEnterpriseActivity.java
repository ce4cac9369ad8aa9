/*
 * First step of enterprise creation. It reads the faren name, card id, enterprise code and
 * enterprise name, checks in that order that each is non-empty, and passes them to
 * presenter.fourCheck. When openNextStep is called, CreateEnterprise2Activity starts with the
 * given id as the "enterpriseId" extra and this screen finishes. initData and showData do nothing
 * on this screen.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterpriseBinding;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterprisePresenter;
import cn.valnetia.smart.cert.manager.presenter.enterprse.CreateEnterpriseView;
import cn.valnetia.smart.cert.manager.presenter.enterprse.MessageDialogs;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

public class CreateEnterpriseActivity extends BaseActivity<CreateEnterprisePresenter, ActivityCreateEnterpriseBinding> implements View.OnClickListener, CreateEnterpriseView {


    @Override
    protected void initListener() {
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

    }

    @Override
    public void onClick(View v) {
        // When FastClickUtil.isFastClick() reports a rapid repeat, the tap is ignored, so a double
        // tap cannot send fourCheck twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_next) {
            String farenName = vBinding.etFarenName.getText().toString();
            String cardId = vBinding.etCardId.getText().toString();
            String enterpriseCode = vBinding.etEnterpriseId.getText().toString();
            String enterpriseName = vBinding.etEnterpriseName.getText().toString();
            // Checks stop at the first empty field. For example, with only the card id filled, the
            // faren-name toast is the one shown.
            if (farenName.isEmpty()) {
                ToastUtil.showBottom("请输入法人姓名");
                return;
            }
            if (cardId.isEmpty()) {
                ToastUtil.showBottom("请输入法人身份证号");
                return;
            }
            if (enterpriseCode.isEmpty()) {
                ToastUtil.showBottom("请输入统一社会信用代码");
                return;
            }
            if (enterpriseName.isEmpty()) {
                ToastUtil.showBottom("请输入企业姓名");
                return;
            }
            // Argument order differs from read order: enterprise name, card id, faren name, then
            // enterprise code.
            presenter.fourCheck(enterpriseName, cardId, farenName, enterpriseCode);
        }
    }

    @Override
    public void openNextStep(String enterpriseId) {
        // The id given to the callback becomes the "enterpriseId" extra that the next step
        // requires. Finishing removes this form from the back stack.
        Intent intent = new Intent(this, CreateEnterprise2Activity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        startActivity(intent);
        finish();
    }

    @Override
    public void showData(Object info) {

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

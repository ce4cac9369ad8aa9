/*
 * First step of enterprise registration. It collects the legal representative's name, an id number
 * and the enterprise name, and sends them to presenter.checkEnterprise. When the presenter reports
 * an enterprise id through showEnterpriseId, the second step opens with that id and this screen
 * closes. Status results are handed to EnterpriseHelper.submit, and detail callbacks are ignored.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityCreateEnterpriseBinding;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseHelper;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseUploadPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseView;

import java.util.Objects;

public class CreateEnterpriseStep1Activity extends BaseActivity<EnterpriseUploadPresenter, ActivityCreateEnterpriseBinding> implements View.OnClickListener, EnterpriseView {

    @Override
    protected void bindPresenter() {
        presenter = new EnterpriseUploadPresenter();
        presenter.attachView(this);
        // The presenter gets both the view callback and a context; both are attached before
        // initData or any click can use it.
        presenter.attachContext(this);
    }

    @Override
    public void showEnterpriseId(String id) {
        // The id from the presenter travels to step 2 as the "ENTERPRISE_ID" extra, which step 2
        // requires.
        Intent intent = new Intent(this, CreateEnterpriseStep2Activity.class);
        intent.putExtra("ENTERPRISE_ID", id);
        startActivity(intent);
        // Closing this step means Back from step 2 leaves the flow instead of returning to this
        // form.
        finish();
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public String getName() {
        return getString(2131755916);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        vBinding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034715));
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_next) {
            //法人姓名
            String name = Objects.requireNonNull(vBinding.etFarenName.getText()).toString();
            // Read from the etEnterpriseId field but passed on as the id number. requireNonNull
            // throws if the field returns null text.
            String cardNo = Objects.requireNonNull(vBinding.etEnterpriseId.getText()).toString();
            //企业名称
            String enterpriseName = Objects.requireNonNull(vBinding.etEnterpriseName.getText()).toString();
            // Values are not trimmed, so whitespace-only input passes these empty checks. The
            // first empty field, in the order name, id number, enterprise name, shows its toast
            // and stops.
            if (name.isEmpty()) {
                ToastUtil.showBottom(2131755570);
                return;
            }
            if (cardNo.isEmpty()) {
                ToastUtil.showBottom(2131755523);
                return;
            }
            if (enterpriseName.isEmpty()) {
                ToastUtil.showBottom(2131755531);
                return;
            }
            // The argument order differs from the order the fields are read: enterprise name
            // first, then the representative's name, then the id number.
            presenter.checkEnterprise(enterpriseName, name, cardNo);
        }
    }

    @Override
    public void onLeftClick(TitleBar v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void showEnterpriseDetail(Object dto) {

    }

    @Override
    public void showUploadResult(String status, String message) {
        // Status and message are passed straight through; this screen adds no handling of its own.
        EnterpriseHelper.submit(this, status, message);
    }
}

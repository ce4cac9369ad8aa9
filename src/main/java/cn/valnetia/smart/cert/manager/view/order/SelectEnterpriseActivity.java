/*
 * Lets the user pick one of their enterprises for an order and passes it on to the upload step.
 * initData requires a flow id and then loads the list into the adapter. A row tap records the
 * company id, and OK forwards the flow id and company id to UploadMouldActivity. The title's right
 * button opens enterprise management through a result launcher, and an OK result reloads the list.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.SelectEnterpriseAdapter;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivitySelectEnterpriseBinding;
import cn.valnetia.smart.cert.manager.mvp.presenter.EnterpriseListPresenter;
import cn.valnetia.smart.cert.manager.mvp.presenter.EnterpriseListView;
import cn.valnetia.smart.cert.manager.view.enterprise.MyEnterpriseActivity;

import java.util.List;

public class SelectEnterpriseActivity extends BaseActivity<EnterpriseListPresenter, ActivitySelectEnterpriseBinding> implements View.OnClickListener, EnterpriseListView {
    /**
     * Null until a row is tapped, and OK shows an alert while it is empty. Each tap overwrites it,
     * so the last tapped row wins.
     */
    private String companyId;
    /**
     * Read from the ENTERPRISE_FLOW_ID extra and forwarded as ORDER_FLOW_ID.
     */
    private String orderFlowId;
    private SelectEnterpriseAdapter enterpriseAdapter;
    /**
     * The activity result API requires registration before the activity starts, so this is
     * registered in initListener, not at click time.
     */
    private ActivityResultLauncher<Intent> enterpriseLauncher;

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void bindPresenter() {
        presenter = new EnterpriseListPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(R.string.order_choose_title);
    }

    @Override
    protected void initData() {
        orderFlowId = getIntent().getStringExtra("ENTERPRISE_FLOW_ID");
        // A missing flow id shows a tip and closes the screen.
        if (orderFlowId == null) {
            ToastUtil.showBottom(R.string.order_check_info);
            finish();
        }
        presenter.loadEnterpriseList();
    }

    @Override
    protected void initListener() {
        vBinding.btnCancel.setOnClickListener(this);
        vBinding.btnOk.setOnClickListener(this);
        // Reload the list after the enterprise screen reports a change
        enterpriseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                presenter.loadEnterpriseList();
            }
        });
    }

    @Override
    protected void initView() {
        titleBar.setRightTitle(getString(R.string.order_personal_use));
        titleBar.setRightTitleColor(ContextCompat.getColor(this, R.color.color_00A5F8));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_F5F5F5));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        vBinding.rvList.setLayoutManager(linearLayoutManager);
        // The adapter starts with no items, and showEnterpriseList fills it once the presenter
        // answers.
        enterpriseAdapter = new SelectEnterpriseAdapter(null, (view, data) -> {
            companyId = data.getUserCompanyId();
        });
        vBinding.rvList.setAdapter(enterpriseAdapter);
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) return;
        if (view.getId() == R.id.btnCancel) {
            finish();
        } else if (view.getId() == R.id.btnOk) {
            if (TextUtils.isEmpty(companyId)) {
                // The alert carries only a message; title and button texts are empty.
                showAlert("", getString(R.string.order_pls_select), "", "", null, null, true);
                return;
            }
            // The upload screen receives the chosen company with the order's flow id, and this
            // screen closes.
            Intent intent = new Intent(this, UploadMouldActivity.class);
            intent.putExtra("ORDER_FLOW_ID", orderFlowId);
            intent.putExtra("COMPANY_ID", companyId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops references to the adapter, ids and launcher before the base class tears down.
        enterpriseAdapter = null;
        orderFlowId = null;
        companyId = null;
        enterpriseLauncher = null;
        super.onDestroy();
    }

    @Override
    public void showEnterpriseList(List<EnterpriseInfo> companys) {
        // Replaces the items on every load, including the reload after returning from enterprise
        // management.
        enterpriseAdapter.setItems(companys);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        // Launched through the registered launcher so that its result can trigger a reload.
        Intent intent = new Intent(getBaseContext(), MyEnterpriseActivity.class);
        enterpriseLauncher.launch(intent);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        finish();
    }
}

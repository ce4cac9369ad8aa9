/*
 * Lists the user's enterprises and routes each one to the right step. The list is reloaded through
 * EnterpriseListPresenter on every onResume, and showEnterpriseList toggles between the
 * RecyclerView and an empty-state block. Adapter row actions open step two, step three or the
 * detail page with the row's company id. The empty-state submit button and the title bar's right
 * icon both start a new application at step one.
 */
package cn.valnetia.smart.cert.manager.view.enterprise;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.EnterpriseAdapter;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityMyEnterpriseBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewNoneEnterpriseLayoutBinding;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseListPresenter;
import cn.valnetia.smart.cert.manager.enterprise.EnterpriseListView;

import java.util.List;

public class MyEnterpriseActivity extends BaseActivity<EnterpriseListPresenter, ActivityMyEnterpriseBinding>
        implements View.OnClickListener, EnterpriseListView {

    /**
     * Bound in initView over the root view, so initListener depends on initView having run first;
     * otherwise setting its click listener would hit null.
     */
    private ViewNoneEnterpriseLayoutBinding noneEnterpriseBinding;
    private EnterpriseAdapter enterpriseAdapter;

    @Override protected void bindPresenter() {
        presenter = new EnterpriseListPresenter();
        presenter.attachView(this);
    }

    @Override protected int getTitleBarLayoutId() { return 2131231620; }
    @Override protected boolean isStatusBarTextDark() { return true; }
    @Override public String getName() { return getString(2131755923);}

    @Override protected void initData() {}
    @Override protected void initListener() {

        noneEnterpriseBinding.submitBtn.setOnClickListener(this);
        // The adapter is created with null and only gets data later through setEnterprises.
        enterpriseAdapter = new EnterpriseAdapter(null, (view, info, action) -> {
            if (FastClickUtil.isFastClick()) return;
            switch (action) {
                case "btnContinue":
                    // Continue goes to step three when the enterprise is in ENT_PAY and to step
                    // two otherwise. Any action string other than the three cases is ignored.
                    if ("ENT_PAY".equals(info.getStatus())) {
                        Intent intent = new Intent(this, CreateEnterpriseStep3Activity.class);
                        intent.putExtra("ENTERPRISE_ID", info.getUserCompanyId());
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(this, CreateEnterpriseStep2Activity.class);
                    intent.putExtra("ENTERPRISE_ID", info.getUserCompanyId());
                    startActivity(intent);
                    break;
                // Again always restarts at step two with the same company id, whatever the status.
                case "btnAgain":
                    Intent again = new Intent(this, CreateEnterpriseStep2Activity.class);
                    again.putExtra("ENTERPRISE_ID", info.getUserCompanyId());
                    startActivity(again);
                    break;
                case "btnDetail":
                    Intent detail = new Intent(this, EnterpriseDetailActivity.class);
                    detail.putExtra("ENTERPRISE_ID", info.getUserCompanyId());
                    startActivity(detail);
                    break;
            }
        });
        vBinding.rvList.setAdapter(enterpriseAdapter);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034197));
        noneEnterpriseBinding = ViewNoneEnterpriseLayoutBinding.bind(vBinding.getRoot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vBinding.rvList.setLayoutManager(layoutManager);
        titleBar.setRightIcon(2131558480);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each onResume rather than once refreshes the list when the user returns
        // from the creation, redo or detail screens.
        presenter.loadEnterprises();
    }

    @Override
    public void showEnterpriseList(List<EnterpriseInfo> enterps) {
        // Expects a non-null list. A non-empty list hides the empty-state block and shows the
        // rows. An empty one does the reverse and also switches the navigation bar to a different
        // color.
        if (!enterps.isEmpty()) {
            getWindow().setNavigationBarColor(getResources().getColor(2131034197));
            vBinding.llIsues.setVisibility(View.GONE);
            enterpriseAdapter.setEnterprises(enterps);
            vBinding.rvList.setVisibility(View.VISIBLE);
        } else {
            getWindow().setNavigationBarColor(getResources().getColor(2131034715));
            vBinding.llIsues.setVisibility(View.VISIBLE);
            vBinding.rvList.setVisibility(View.GONE);
        }
    }

    @Override public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == R.id.submit_btn) {
            Intent intent = new Intent(this, CreateEnterpriseStep1Activity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        this.finish();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) return;
        // Same destination as the empty-state button, so a new application can be started even
        // while the list has entries.
        Intent intent = new Intent(getBaseContext(), CreateEnterpriseStep1Activity.class);
        startActivity(intent);
    }
}

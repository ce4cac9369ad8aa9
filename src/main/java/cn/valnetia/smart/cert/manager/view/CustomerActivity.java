/*
 * Lists customer entries in groups and lets the user switch the bound one. initData asks the
 * CustomerBindPresenter for the list and installs a CustomerListAdapter with no groups. The answer
 * arrives in showCustomerList, which toggles the layouts, moves the currently configured customer
 * to the top of each type 1 group, and picks a heading. Tapping a row asks for confirmation before
 * calling bindCustomer(id, false), the bind button calls bindCustomer(id) directly, and the add
 * buttons open SetServerActivity. The current customer id and title are read from
 * StoreAccess.getCustomConfig().
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.toast.ToastUtils;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.account.StoreAccess;
import cn.valnetia.smart.cert.manager.adapter.CustomerAdapter;
import cn.valnetia.smart.cert.manager.adapter.CustomerListAdapter;
import cn.valnetia.smart.cert.manager.bean.CustomerInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityCustomerListBinding;
import cn.valnetia.smart.cert.manager.customer.CustomerBindPresenter;
import cn.valnetia.smart.cert.manager.customer.CustomerBindView;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity<CustomerBindPresenter, ActivityCustomerListBinding> implements CustomerBindView,
        View.OnClickListener, CustomerAdapter.CustomerClickListener {



    /**
     * Created in initData with no groups; showCustomerList fills it through setGroups.
     */
    private CustomerListAdapter adapter;


    @Override
    protected void bindPresenter() {
        presenter = new CustomerBindPresenter();
        presenter.attachView(this);
    }


    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showCustomerList(List<CustomerListAdapter.CustomerGroup> groups) {
        // A null list means there is nothing to show: only noBindLayout stays visible, and
        // btnGoToBind is hidden too.
        if (groups == null) {
            vBinding.llCustomerList.setVisibility(View.GONE);
            vBinding.noBindLayout.setVisibility(View.VISIBLE);
            vBinding.currentCustomerLayout.setVisibility(View.GONE);
            vBinding.btnGoToBind.setVisibility(View.GONE);
        } else {
            vBinding.noBindLayout.setVisibility(View.GONE);
            vBinding.llCustomerList.setVisibility(View.VISIBLE);
            vBinding.currentCustomerLayout.setVisibility(View.VISIBLE);
            vBinding.btnAdd.setVisibility(View.VISIBLE);
            //当前机构优先排序
            String currentCustomerId = StoreAccess.getCustomConfig().getCustomerId();
            // Example with current id B and customers A, B, C: A is appended, B is inserted at
            // index 0 and C is appended, giving B, A, C. If the id matches no customer or is null,
            // the order is unchanged. Groups of other types are left as they are.
            List<CustomerInfo> boundCustomers = new ArrayList<>();
            for (CustomerListAdapter.CustomerGroup group : groups) {
                if (group.getType() == 1) {
                    if (group.getCustomers() != null && !group.getCustomers().isEmpty()) {
                        for (CustomerInfo customer : group.getCustomers()) {
                            if (customer.getCustomerId().equals(currentCustomerId)) {
                                boundCustomers.add(0, customer);

                            } else {
                                boundCustomers.add(customer);
                            }
                        }
                        group.setCustomers(boundCustomers);
                    }
                }
            }
            adapter.setGroups(groups);
            String currentCustomerTitle = StoreAccess.getCustomConfig().getCustomerTitle();
            // A stored title wins; otherwise the session flags choose the text. The last two
            // branches set the same string, so only isBindingCustomer changes the result.
            if (!TextUtils.isEmpty(currentCustomerTitle)) {
                vBinding.tvCustomerTitle.setText(currentCustomerTitle);
            } else {
                if (StoreAccess.getUserSession().isBindingCustomer()) {
                    vBinding.tvCustomerTitle.setText(2131755756);
                } else if (StoreAccess.getUserSession().isAffiliationCustomer()) {
                    vBinding.tvCustomerTitle.setText(getString(2131755680));
                } else {
                    vBinding.tvCustomerTitle.setText(getString(2131755680));
                }
            }
        }
    }

    @Override
    protected String getName() {
        return getString(2131755915);
    }


    @Override
    protected void initData() {
        setTitle(getName());
       presenter.loadCustomerList();

       adapter = new CustomerListAdapter(null, this);
       vBinding.rvCustomerList.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        vBinding.btnAdd.setOnClickListener(this);
        vBinding.tvAddNewCustomer.setOnClickListener(this);
        vBinding.btnGoToBind.setOnClickListener(this);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034197));

        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        vBinding.rvCustomerList.setLayoutManager(manager);

        // Colors the title bar with view_background_color from the library R class.
        getTitleBar().setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.view_background_color));

    }

    @Override
    protected int getTitleBarLayoutId() {
        return R.id.titleBar;
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    @Override
    public void onBindClick(View v, int position, CustomerInfo customer) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        // Binds at once, with no confirmation, and only when both the id and the server URL are
        // non-empty; unlike onItemClick, it does not exclude the current customer.
        String customerId = customer.getCustomerId();
        String customerServerUrl = customer.getServerUrl();
        if (!customerId.isEmpty() && !customerServerUrl.isEmpty()) {
            presenter.bindCustomer(customerId);
        }
    }

    @Override
    public void onItemClick(View v, int position, CustomerInfo customer) {
        if (FastClickUtil.isFastClick()){
            return;
        }
        String customerId = customer.getCustomerId();
        String customerServerUrl = customer.getServerUrl();
        // Skips empty ids, empty server URLs and the customer already configured, so tapping the
        // current row does nothing. In the alert, one action binds with the false flag and the
        // other does nothing.
        if (!TextUtils.isEmpty(customerId) && !customerId.equals(StoreAccess.getCustomConfig().getCustomerId()) && !TextUtils.isEmpty(customerServerUrl)) {
            showAlert(getString(2131755392), getString(2131755395), getString(2131755430), getString(2131755905), () -> presenter.bindCustomer(customerId, false), () -> {
            }, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()){
            return;
        }

        // All three buttons open SetServerActivity, and this activity stays on the back stack
        // underneath it.
        if (v.getId() == R.id.btnAdd || v.getId() == R.id.tvAddNewCustomer || v.getId() == R.id.btnGoToBind){
            startActivity(new Intent(this, SetServerActivity.class));
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }
}

/*
 * Loads the user's seals through SealListPresenter and shows them in grouped form in a
 * RecyclerView, or an empty-state layout when there are none. initData reads sealAll from the
 * intent and requests either the full list or the cloud list; the presenter answers through
 * showSeal, which builds one group for personal seals and one group per customer for company
 * seals. Tapping a personal seal or editing a customer opens SignatureActivity through
 * signatureLauncher, and a RESULT_OK return with data reloads the same list. Any other seal tap
 * goes to presenter.submitSeal along with the current sealAll flag.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.SealAdapter;
import cn.valnetia.smart.cert.manager.adapter.SealListAdapter;
import cn.valnetia.smart.cert.manager.databinding.ActivitySealManagerLayoutBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewNoSealLayoutBinding;
import cn.valnetia.smart.cert.manager.seal.SealListPresenter;
import cn.valnetia.smart.cert.manager.seal.SealListView;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 印章管理界面
 */
public class SealManagerActivity extends BaseActivity<SealListPresenter, ActivitySealManagerLayoutBinding> implements SealListView {

    /**
     * 我的印章
     */
    private SealListAdapter sealListAdapter;
    /**
     * Read from the SEAL_IS_ALL extra, which defaults to false. It picks which list is loaded and
     * reloaded, and it is passed on to submitSeal.
     */
    private boolean sealAll;

    /**
     * Registered in initListener, during setup and before the activity starts, which the Activity
     * Result API requires; openSignature launches through it.
     */
    private ActivityResultLauncher<Intent> signatureLauncher;

    /**
     * Bound over the same root as vBinding, so it reaches the empty-state views inside the main
     * layout.
     */
    private ViewNoSealLayoutBinding noSealBinding;

    @Override
    protected void bindPresenter() {
        presenter = new SealListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public String getName() {
        return getString(R.string.seal_mine);
    }

    @Override
    public void initData() {
        // 是否加载全部印章
        sealAll = getIntent().getBooleanExtra("SEAL_IS_ALL", false);

        // Shown before the request; the presenter's answer arrives later through showSeal.
        showLoading("");
        if (sealAll) {
            presenter.loadAllCerts();
        } else {
            presenter.loadCloudCerts();
        }
    }

    @Override
    protected void initListener() {
        // 签章管理刷新
        signatureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Reloads only when the result is RESULT_OK and carries an intent; a cancel,
                    // or a result with no data, leaves the current list as it is.
                    if (result.getResultCode() == RESULT_OK) {
                        if (result.getData() != null) {
                            showLoading("");
                            if (sealAll) {
                                presenter.loadAllCerts();
                            } else {
                                presenter.loadCloudCerts();
                            }
                        }
                    }
                }
        );

    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorOfCertBg));
        // Binds over the main root, so noSealBinding and vBinding refer to views in the same
        // hierarchy.
        noSealBinding = ViewNoSealLayoutBinding.bind(vBinding.getRoot());
        // Hidden until showSeal decides between the list and the empty state.
        vBinding.llNoSeal.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vBinding.rvSeal.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter, launcher and empty-state binding so they are not held after the
        // screen is destroyed.
        sealListAdapter = null;
        signatureLauncher = null;
        noSealBinding = null;
        super.onDestroy();
    }


    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    /**
     * 展示印章列表
     */
    @Override
    public void showSeal(SealListDto.DataBean data) {
        // Personal seals always come first when present, followed by one group per company
        // customer.
        List<SealListAdapter.SealGroup> groups = new ArrayList<>();
        if (data != null) {
            if (data.getPersonSealPage() != null && data.getPersonSealPage().size() > 0) {
                // Group type 1 holds all personal seals together in one group.
                groups.add(new SealListAdapter.SealGroup(1, data.getPersonSealPage()));
            }
            if (data.getCompanySealPage() != null && data.getCompanySealPage().size() > 0) {
                // Company seals are bucketed by customerId, so seals A(c1), B(c2), C(c1) give
                // groups [A, C] and [B]; the order of the groups follows the map's iteration, not
                // the order the seals arrived in.
                Map<String, List<SealListDto.Seal>> customerMap = new ArrayMap<>();
                for (SealListDto.Seal seal : data.getCompanySealPage()) {
                    String customerId = seal.getCustomerId();
                    // Company seals with a null or empty customerId are left out of every group.
                    if (!TextUtils.isEmpty(customerId)) {
                        List<SealListDto.Seal> sealList = customerMap.get(customerId);
                        if (sealList == null) {
                            sealList = new ArrayList<>();
                        }
                        sealList.add(seal);
                        customerMap.put(customerId, sealList);
                    }
                }
                for (Map.Entry<String, List<SealListDto.Seal>> entry : customerMap.entrySet()) {
                    // Group type 2 holds one customer's company seals.
                    groups.add(new SealListAdapter.SealGroup(2, entry.getValue()));
                }
            }
        }
        if (groups.size() > 0) {
            // The adapter and its click listener are built once and reused; later calls only
            // replace the groups. The listener reads the sealAll field when a seal is clicked.
            if (sealListAdapter == null) {
                sealListAdapter = new SealListAdapter(groups, new SealAdapter.SealClickListener() {
                    @Override
                    public void onSealClick(View view, String sealId, String customerId, String sealType) {
                        // Personal seals open the signature screen for their customer; every other
                        // seal type is submitted through the presenter.
                        if ("person_seal".equals(sealType)) {
                            openSignature(customerId);
                        } else {
                            presenter.submitSeal(customerId, sealId, sealType, sealAll);
                        }
                    }

                    @Override
                    public void onCustomerEdit(View view, String customerId) {
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        openSignature(customerId);
                    }
                });
            } else {
                sealListAdapter.setGroups(groups);
            }
            // Set on every call, so the RecyclerView gets the adapter on the first non-empty
            // result as well.
            vBinding.rvSeal.setAdapter(sealListAdapter);
            vBinding.rvSeal.setVisibility(View.VISIBLE);
            vBinding.llNoSeal.setVisibility(View.GONE);
            noSealBinding.userInfoLayout.setVisibility(View.GONE);
            // The navigation bar color switches with the state: the list color here, the button
            // color for the empty state below.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorOfCertBg));
        } else {
            vBinding.rvSeal.setVisibility(View.GONE);
            vBinding.llNoSeal.setVisibility(View.VISIBLE);
            noSealBinding.userInfoLayout.setVisibility(View.VISIBLE);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorOfButtonBg));
        }
    }

    /**
     * 打开签名界面
     */
    private void openSignature(String customerId) {
        // The customer id travels to SignatureActivity as the CUSTOMER_ID extra, and the result
        // comes back through signatureLauncher.
        Intent intent = new Intent(SealManagerActivity.this, SignatureActivity.class);
        intent.putExtra("CUSTOMER_ID", customerId);
        signatureLauncher.launch(intent);
    }

}

/*
 * Lists certificate authorizations that have failed or been revoked, read-only. onResume and each
 * "CERT_AUTH_STATE_CHANAGE" bus event ask the presenter to reload with false and certParam. The
 * results come back through showCertAuthList, which builds adapter items that also carry the
 * revoke date and toggles between the list and the no-data layout. Unlike CertAuthingFragment, the
 * adapter is built in initView with no click listener, so rows offer no delete action.
 */
package cn.valnetia.smart.cert.manager.view.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseFragment;
import cn.valnetia.smart.cert.manager.adapter.CertAuthListAdapter;
import cn.valnetia.smart.cert.manager.adapter.CertAuthListAdapter.CertAuthItem;
import cn.valnetia.smart.cert.manager.bean.CertAuthManageInfo;
import cn.valnetia.smart.cert.manager.databinding.FragmentCertAuthBinding;
import cn.valnetia.smart.cert.manager.auth.CertAuthManagePresenter;
import cn.valnetia.smart.cert.manager.auth.CertAuthManageView;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CertFailureAuthFragment extends BaseFragment<CertAuthManagePresenter, FragmentCertAuthBinding>
        implements CertAuthManageView {

    /**
     * Created in initView and cleared in onDestroy; showCertAuthList uses it without a null check.
     */
    private CertAuthListAdapter authAdapter;
    /**
     * Sent unchanged as the second argument of every list load.
     */
    private String certParam;

    public CertFailureAuthFragment(String param) {
        this.certParam = param;
    }

    @Override
    protected String getName() {
        return null;
    }

    @Override
    protected void bindPresenter() {
        presenter = new CertAuthManagePresenter();
        presenter.attachView(this);
    }

    @Override
    public void showCertAuthList(List<CertAuthManageInfo> certAuthManageInfos) {
        // An empty result shows the no-data layout and skips setItems, so hidden stale rows stay
        // in the adapter.
        if (certAuthManageInfos.size() > 0) {
            List<CertAuthItem> certAuthItems = new ArrayList<>();
            for (CertAuthManageInfo certAuthManageInfo : certAuthManageInfos) {
                // Uses the six-argument item form, adding the revoke date after the create date.
                CertAuthItem item = new CertAuthItem(certAuthManageInfo.getId(),
                        certAuthManageInfo.getCn(), certAuthManageInfo.getName(),
                        certAuthManageInfo.getAuthSealTypeName(),
                        certAuthManageInfo.getCreateDate(),
                        certAuthManageInfo.getRevokeAuthDate());
                certAuthItems.add(item);
            }
            authAdapter.setItems(certAuthItems);
            vBinding.llNodata.setVisibility(View.GONE);
            vBinding.authList.setVisibility(View.VISIBLE);
        } else {
            vBinding.authList.setVisibility(View.GONE);
            vBinding.llNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The payload is ignored; any post reloads with false, matching onResume.
        LiveDataBus.get()
                .with("CERT_AUTH_STATE_CHANAGE", Boolean.class)
                .observe(this, (Observer<Boolean>) aBoolean -> {
                    ((CertAuthManagePresenter) presenter).loadCertAuthManageList(false, certParam);
                });
    }

    @Override
    protected void initView() {
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), 2131034197));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        vBinding.authList.setLayoutManager(layoutManager);
        // The last spacing value is 10 dp converted to pixels and truncated, e.g. density 2.75
        // gives 27.
        vBinding.authList.addItemDecoration(new SpacesItemDecoration(0, 0, 0,
                (int) (10 * getResources().getDisplayMetrics().density)));
        // A null listener means taps on rows trigger nothing here.
        authAdapter = new CertAuthListAdapter(null, null);
        vBinding.authList.setAdapter(authAdapter);
    }

    @Override
    public void onDestroy() {
        // Both fields are dropped before the base teardown.
        authAdapter = null;
        certParam = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same false flag as the bus observer, so both reload paths ask for the same list.
        presenter.loadCertAuthManageList(false, certParam);
    }
}

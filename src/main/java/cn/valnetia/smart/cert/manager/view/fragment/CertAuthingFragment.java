/*
 * Lists the user's certificate authorizations and lets a row be deleted after confirmation.
 * onResume and each "CERT_AUTH_STATE_CHANAGE" bus event ask the presenter to reload with true and
 * certParam; the CertFailureAuthFragment below passes false. The results come back through
 * showCertAuthList, which maps each record to an adapter item and switches between the list and
 * the no-data layout. A row click opens a confirm dialog whose confirm action calls
 * presenter.deleteCertAuth with that row's id.
 */
package cn.valnetia.smart.cert.manager.view.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.custom.xpopup.PopupDialog;
import cn.valnetia.custom.xpopup.util.PopupUtils;
import cn.valnetia.lib.event.LiveDataBus;
import cn.valnetia.lib.mvp.view.BaseFragment;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.adapter.CertAuthListAdapter;
import cn.valnetia.smart.cert.manager.adapter.CertAuthListAdapter.CertAuthItem;
import cn.valnetia.smart.cert.manager.bean.CertAuthManageInfo;
import cn.valnetia.smart.cert.manager.databinding.FragmentCertAuthBinding;
import cn.valnetia.smart.cert.manager.auth.CertAuthManagePresenter;
import cn.valnetia.smart.cert.manager.auth.CertAuthManageView;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CertAuthingFragment extends BaseFragment<CertAuthManagePresenter, FragmentCertAuthBinding>
        implements CertAuthManageView {

    /**
     * Built in initListener and set to null in onDestroy; showCertAuthList uses it without a null
     * check.
     */
    private CertAuthListAdapter authAdapter;
    /**
     * Passed unchanged as the second argument of every list load made by this fragment.
     */
    private String certParam;

    public CertAuthingFragment(String param) {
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
        // An empty result hides the list and shows the no-data layout without calling setItems, so
        // the adapter keeps its previous rows while hidden.
        if (certAuthManageInfos.size() > 0) {
            // Records are copied one to one and in order into five-field items: id, cn, name, seal
            // type name and create date.
            List<CertAuthItem> certAuthItems = new ArrayList<>();
            for (CertAuthManageInfo certAuthManageInfo : certAuthManageInfos) {
                CertAuthItem item = new CertAuthItem(certAuthManageInfo.getId(),
                        certAuthManageInfo.getCn(), certAuthManageInfo.getName(),
                        certAuthManageInfo.getAuthSealTypeName(), certAuthManageInfo.getCreateDate());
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
        // The Boolean payload is ignored; any post on this key reloads the list, and the observer
        // is registered against this fragment as owner.
        LiveDataBus.get()
                .with("CERT_AUTH_STATE_CHANAGE", Boolean.class)
                .observe(this, (Observer<Boolean>) aBoolean -> {
                    ((CertAuthManagePresenter) presenter).loadCertAuthManageList(true, certParam);
                });
        // The lambda receives the tapped row's item, which supplies the id used for deletion.
        authAdapter = new CertAuthListAdapter(null, (view, item) -> {
            // isFastClick returning true drops the tap, so a quick double tap does not build two
            // dialogs.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Ask for confirmation before deleting the authorization
            PopupDialog.Builder builder = new PopupDialog.Builder(getContext());
            // Back and outside taps cannot dismiss the dialog, so it closes only through its
            // buttons.
            builder.setCancelOnBack(Boolean.valueOf(false));
            builder.setCancelOnOutside(Boolean.valueOf(false));
            builder.setDestroyOnDismiss(true);
            builder.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131034150));
            builder.setOffsetY(0);
            // The width cap is 66% of the screen width truncated to int, e.g. a 1080 px screen
            // gives 712 px.
            builder.setMaxWidth((int) (PopupUtils.getScreenWidth(requireContext())*0.66f));
            // Kept in the alertDialog field inherited from BaseFragment; only the confirm action
            // does anything, as the next action argument is null.
            alertDialog = builder.buildConfirm(getString(2131755588),
                    getString(2131755431),
                    getString(2131755739),
                    getString(2131755986), () -> {
                        ((CertAuthManagePresenter) presenter).deleteCertAuth(item.getId());
                    }, null, false, 2131427353);
            alertDialog.show();
        });
        vBinding.authList.setAdapter(authAdapter);
    }

    @Override
    protected void initView() {
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(requireContext(), 2131034197));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        vBinding.authList.setLayoutManager(layoutManager);
        // The last spacing value is 10 dp in pixels, truncated: density 3.0 gives 30, density 2.75
        // gives 27.
        vBinding.authList.addItemDecoration(new SpacesItemDecoration(0, 0, 0,
                (int) (10 * getResources().getDisplayMetrics().density)));
    }

    @Override
    public void onDestroy() {
        // Both fields are cleared before the base class tears down.
        authAdapter = null;
        certParam = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list each time the fragment comes back to the
        // foreground, not only on first display.
        presenter.loadCertAuthManageList(true, certParam);
    }
}

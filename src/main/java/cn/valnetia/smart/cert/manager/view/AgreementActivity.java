/*
 * Agreement screen offering the user agreement and the privacy policy. A tap that passes the
 * fast-click guard asks the HelpPresenter for the matching page. The HelpView callbacks open
 * WebViewActivity with a resource title and the given URL as WEB_VIEW_TITLE and WEB_VIEW_URL.
 * bindPresenter creates and attaches the presenter, and onClick uses it with no null check.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.view.View;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityAgreementBinding;
import cn.valnetia.smart.cert.manager.presenter.help.HelpPresenter;
import cn.valnetia.smart.cert.manager.presenter.help.HelpView;

public class AgreementActivity extends BaseActivity<HelpPresenter, ActivityAgreementBinding> implements View.OnClickListener, HelpView {



    @Override
    protected void bindPresenter() {
        presenter = new HelpPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(2131755871);
    }




    @Override
    public void initData() {


    }

    @Override
    protected void initListener() {
        vBinding.tvUserAgreement.setOnClickListener(this);
        vBinding.tvUserPrivacy.setOnClickListener(this);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(getResources().getColor(2131034197));
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Dropping flagged taps keeps a double tap from finishing twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // tvUserAgreement maps to loadUserPro and tvUserPrivacy to loadPrivacyPolicy. The ids come
        // from cn.valnetia.lib.base.R, and an unmatched id falls through with no action.
        if (R.id.tv_user_agreement == v.getId()) {
            presenter.loadUserPro();

        } else if (R.id.tv_user_privacy == v.getId()) {
            presenter.loadPrivacyPolicy();

        }
    }


    @Override
    public void showPrivacyPolicy(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Uses the same title resource as AboutActivity.showPrivacyPolicy, so both screens show
        // the same heading.
        intent.putExtra("WEB_VIEW_TITLE", getString(2131755927));
        intent.putExtra("WEB_VIEW_URL", url);
        startActivity(intent);

    }

    @Override
    public void showUserPro(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WEB_VIEW_TITLE", getString(2131755913));
        intent.putExtra("WEB_VIEW_URL", url);
        startActivity(intent);
    }
}

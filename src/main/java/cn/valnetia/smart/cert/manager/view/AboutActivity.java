/*
 * Screen with two links, one to the privacy policy and one to the user agreement. A tap that
 * passes the fast-click guard asks the HelpPresenter to load the matching page. The HelpView
 * callbacks take a URL and open WebViewActivity with a title string and that URL as the
 * WEB_VIEW_TITLE and WEB_VIEW_URL extras. bindPresenter creates and attaches the presenter, and
 * onClick depends on that.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityAboutBinding;
import cn.valnetia.smart.cert.manager.presenter.help.HelpPresenter;
import cn.valnetia.smart.cert.manager.presenter.help.HelpView;

public class AboutActivity extends BaseActivity<HelpPresenter, ActivityAboutBinding> implements View.OnClickListener, HelpView {



    @Override
    protected void bindPresenter() {
        presenter = new HelpPresenter();
        presenter.attachView(this);
    }

    @Override
    public String getName() {
        return getString(2131755380);
    }



    @Override
    public void initData() {


    }

    @Override
    protected void initListener() {
        vBinding.tvYinsi.setOnClickListener(this);
        vBinding.tvUser.setOnClickListener(this);
    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131034715));
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // A tap flagged by FastClickUtil.isFastClick is dropped, so a double tap on back finishes
        // only once.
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

        // The ids come from cn.valnetia.lib.base.R, so tv_yinsi and tv_user in the layout must be
        // those same ids, or no branch matches and the tap does nothing.
        if (R.id.tv_yinsi == v.getId()) {
            presenter.loadPrivacyPolicy();

        } else if (R.id.tv_user == v.getId()) {
            presenter.loadUserPro();

        }
    }

    @Override
    public void showPrivacyPolicy(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Both extras are passed by key string, so renaming a key here cuts the link to whatever
        // reads it.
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

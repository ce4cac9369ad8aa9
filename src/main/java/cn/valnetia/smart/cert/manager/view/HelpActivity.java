/*
 * Lists help topics fetched by HelpPresenter and opens the chosen topic's file in WebViewActivity.
 * initData asks the presenter to load the list, the result arrives in showHelpList, and the
 * adapter created in initListener displays it. Tapping a row passes the help title and that row's
 * file URL as intent extras.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.HelpAdapter;
import cn.valnetia.smart.cert.manager.bean.HelpInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityHelpBinding;
import cn.valnetia.smart.cert.manager.help.HelpPresenter;
import cn.valnetia.smart.cert.manager.help.HelpView;

import java.util.List;

public class HelpActivity extends BaseActivity<HelpPresenter, ActivityHelpBinding> implements HelpView {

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
        return getString(R.string.help);
    }

    @Override
    protected void bindPresenter() {
        presenter = new HelpPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        presenter.loadHelp();
    }

    @Override
    protected void initListener() {
        // The adapter is created here rather than in initView, and showHelpList uses it without a
        // null check, so the list must not arrive before initListener has run.
        adapter = new HelpAdapter((view, helpInfo) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }

            Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
            intent.putExtra("WEB_VIEW_TITLE", getString(R.string.help));
            intent.putExtra("WEB_VIEW_URL", helpInfo.getFileUrl());
            startActivity(intent);
        });
        vBinding.rvHelpList.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vBinding.rvHelpList.setLayoutManager(layoutManager);
    }

    @Override
    public void showHelpList(List<HelpInfo> data) {
        adapter.setHelpItems(data);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    private HelpAdapter adapter;

    @Override
    protected void onDestroy() {
        // Dropping the adapter before the base teardown releases the row click lambda, which holds
        // this activity.
        adapter = null;
        super.onDestroy();
    }
}

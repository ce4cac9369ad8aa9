/*
 * About screen with a link to an introduction page and two phone entries. Each tap is filtered by
 * FastClickUtil. The introduction opens in WebViewActivity with a fixed URL, and a phone entry
 * shows a bottom popup whose single item opens the dialer with that number. The popup is kept in
 * telPopup so onDestroy can release it. No presenter is created, because bindPresenter is empty.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.custom.xpopup.core.BasePopupView;
import cn.valnetia.custom.xpopup.impl.BottomListPopupView;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.databinding.ActivityAboutMasterBinding;

public class AboutMasterActivity extends BaseActivity<BasePresenter, ActivityAboutMasterBinding> implements View.OnClickListener {


    /**
     * Holds only the most recently built popup; each call to callPhone replaces it.
     */
    private BottomListPopupView telPopup;


    @Override
    protected void bindPresenter() {

    }

    @Override
    public String getName() {
        return getString(2131755912);
    }



    @Override
    public void initData() {


    }

    @Override
    protected void initListener() {
        vBinding.llTel.setOnClickListener(this);
        vBinding.tvKnowUs.setOnClickListener(this);
        vBinding.llTel2.setOnClickListener(this);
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
        if (R.id.tv_know_us == v.getId()) {
            Intent intent = new Intent(getBaseContext(), WebViewActivity.class);
            intent.putExtra("WEB_VIEW_TITLE", getString(2131755930));
            intent.putExtra("WEB_VIEW_URL", "https://assistant.example/aboutus.html");
            startActivity(intent);
        } else if (R.id.ll_tel == v.getId()) {
            // Both numbers come from string resources, so changing a number needs no code change.
            callPhone(getString(2131755990));
        } else if (R.id.ll_tel2 == v.getId()) {
            callPhone(getString(2131755872));
        }
    }



    /**
     * The list holds one entry, formatted from a resource with tel, so the click handler does not
     * need its position argument.
     */
    private void callPhone(String tel) {

        XPopup.Builder builder = new XPopup.Builder(this);
        Boolean flag = false;
        builder.b(flag);
        builder.c(flag);
        builder.b(false);
        builder.a(false);
        telPopup = builder.a("", new String[]{getString(2131755642, tel)},
                new int[]{2131558572}, -1, (position, o) -> {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tel));
                    startActivity(intent);
                }, 2131427344, 2131427333);
        telPopup.y();

    }

    @Override
    protected void onDestroy() {
        // The popup is released before super.onDestroy, while the activity is still intact.
        BasePopupView popup = telPopup;
        if (popup != null){
            popup.onDestroy();
        }
        super.onDestroy();
    }
}

/*
 * A two-tab screen that pairs a radio-button tab strip with a ViewPager of two fragments, both
 * built for the same certificate serial. Tapping a tab moves the pager to the item whose index
 * equals the button's id. Swiping a page checks the matching button and scrolls the strip to
 * centre it, so each side drives the other. initView creates the tabs from channelTitles, and
 * initData creates the fragments. Tab ids 0..n-1 must line up with fragment positions for the sync
 * to hold.
 */
package cn.valnetia.smart.cert.manager.view.cert;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.smart.cert.manager.adapter.PageFragmentAdapter;
import cn.valnetia.smart.cert.manager.databinding.ActivityCertAuthBinding;
import cn.valnetia.smart.cert.manager.view.fragment.CertAuthingFragment;
import cn.valnetia.smart.cert.manager.view.fragment.CertFailureAuthFragment;

import java.util.ArrayList;
import java.util.List;

public class CertAuthActivity extends BaseActivity<BasePresenter, ActivityCertAuthBinding>
        implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Serial from the intent, handed to both fragments.
     */
    private String certSerialNumber = "";

    /**
     * Pager pages in order; the page at index i sits under channelTitles[i] and under the radio
     * button whose id is i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> channelTitles = new ArrayList<>();

    @Override
    protected void bindPresenter() {

    }

    /**
     * Checking the button fires the group listener in initListener, which calls setCurrentItem for
     * the page that is already showing.
     */
    private void scrollChannelTo(int selectedIndex) {
        RadioButton radioButton = (RadioButton) vBinding.rgChannel.getChildAt(selectedIndex);
        radioButton.setChecked(true);
        // 滚动标签，保持选中标签处于屏幕正中间侧
        int left = radioButton.getLeft();
        int width = radioButton.getMeasuredWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //获取屏幕宽高
        super.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // This puts the tab's centre at the screen's centre. Example: screen 1080px with 540px
        // tabs; for the second tab, left = 540 and 540 + 270 − 540 = 270.
        int scrollLength = left + width / 2 - screenWidth / 2;
        vBinding.hvChannel.smoothScrollTo(scrollLength, 0);
    }

    private void addChannelTabs() {
        // Each tab is half the display width, so the two titles fill exactly one screen.
        int width = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        for (int i = 0; i < channelTitles.size(); i++) {
            // Inflated without a parent; the layout params are supplied when the view is added to
            // the group below.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(2131427566, null);
            // The id doubles as the pager index that the group listener in initListener uses.
            radioButton.setId(i);
            radioButton.setText(channelTitles.get(i));
            // Set before check(0) in initView, so the first tab is already bold when the screen
            // opens.
            radioButton.setOnCheckedChangeListener(this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width / 2, RadioGroup.LayoutParams.WRAP_CONTENT);
            vBinding.rgChannel.addView(radioButton, layoutParams);
        }
    }

    private void initFragments() {
        CertAuthingFragment certAuthingFragment = new CertAuthingFragment(certSerialNumber);
        fragments.add(certAuthingFragment);
        CertFailureAuthFragment certFailureAuthFragment = new CertFailureAuthFragment(certSerialNumber);
        fragments.add(certFailureAuthFragment);
        PageFragmentAdapter fragmentAdapter = new PageFragmentAdapter(super.getSupportFragmentManager(), fragments);
        vBinding.vpNewsList.setAdapter(fragmentAdapter);


    }

    @Override
    protected String getName() {
        return getString(2131755914);
    }

    @Override
    protected void initData() {
        certSerialNumber = getIntent().getStringExtra("CERT_SERIAL_NUMBER");
        if (certSerialNumber == null) {
            ToastUtil.showBottom(2131755451);
            finish();
        }
        initFragments();
    }

    @Override
    protected void initListener() {
        // checkedId can be used as the page index only because addChannelTabs assigned ids 0, 1,
        // ….
        vBinding.rgChannel.setOnCheckedChangeListener((group, checkedId) -> vBinding.vpNewsList.setCurrentItem(checkedId));
        vBinding.vpNewsList.addOnPageChangeListener(this);
    }

    @Override
    protected void initView() {
        getTitleBar().setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.view_background_color));
        setTitle(getName());

        // Title order must match the fragment order in initFragments.
        channelTitles.add(getString(2131755406));
        channelTitles.add(getString(2131755407));
        addChannelTabs();
        vBinding.rgChannel.check(0);
    }


    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        scrollChannelTo(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch fires for both the newly checked and the unchecked button, so only the
        // selected tab is bold.
        buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}

/*
 * Lists the customers the account can switch between and starts a switch through
 * CustomShiftPresenter. onStart asks the presenter for the list, and the presenter answers through
 * showCustomList, which moves the current customer to the front of the type 1 group and shows
 * either the list or the no-binder view. Taps on a list item reach itemListener, which confirms
 * before a switch, while item actions switch at once. The add buttons open SetServerActivity in
 * shift mode. The groups field is shared between showCustomList and the item callbacks, which
 * index into it by position.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.custom.xpopup.impl.ConfirmPopupView;
import cn.valnetia.custom.xpopup.interfaces.OnCancelListener;
import cn.valnetia.custom.xpopup.interfaces.OnConfirmListener;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.CustomAdapter;
import cn.valnetia.smart.cert.manager.adapter.CustomListAdapter;
import cn.valnetia.smart.cert.manager.bean.CustomInfo;
import cn.valnetia.smart.cert.manager.account.UserSession;
import cn.valnetia.smart.cert.manager.databinding.ActivityCustomShiftBinding;
import cn.valnetia.smart.cert.manager.presenter.custom.CustomShiftPresenter;
import cn.valnetia.smart.cert.manager.presenter.custom.CustomShiftView;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomShiftActivity extends BaseActivity<CustomShiftPresenter, ActivityCustomShiftBinding>
        implements CustomShiftView, View.OnClickListener {
    /**
     * Last non-null group list from the presenter; initData starts it as an empty list so the
     * first showCustomList call never dereferences null.
     */
    private List<CustomListAdapter.CustomGroup> groups;
    /**
     * Created on the first non-empty result and then refilled through setGroups, so the same
     * adapter instance is kept.
     */
    private CustomListAdapter adapter;

    @Override
    public String getName() {
        return getString(R.string.my_custom);
    }


    /**
     * Description: 显示客户列表
     **/
    @Override
    public void showCustomList(List<CustomListAdapter.CustomGroup> groups) {
        // A null argument keeps the previous groups, so the screen is redrawn from the last known
        // data.
        if (groups != null) {
            this.groups = groups;
        }
        // With no groups, the toolbar background is cleared and the no-binder view is the only one
        // shown.
        if (this.groups.size() == 0) {
            vBinding.clNoBinder.setVisibility(View.VISIBLE);
            vBinding.llCustomList.setVisibility(View.INVISIBLE);
            vBinding.clThisCustom.setVisibility(View.INVISIBLE);
            vBinding.btnCustomAdd.setVisibility(View.INVISIBLE);
            vBinding.toolbar.setBackground(null);
        } else {
            vBinding.toolbar.setBackgroundColor(ContextCompat.getColor(getBaseContext(), cn.valnetia.lib.base.R.color.view_background_color));
            vBinding.clNoBinder.setVisibility(View.GONE);
            vBinding.llCustomList.setVisibility(View.VISIBLE);
            vBinding.clThisCustom.setVisibility(View.VISIBLE);
            vBinding.btnCustomAdd.setVisibility(View.VISIBLE);

            // Items of the current customer are inserted at index 0 and all others appended in
            // order, so for items A, B(current), C the list becomes B, A, C.
            String cId = UserSession.getCustomer().getCustomerId();
            List<CustomInfo> tmpCustomInfoList = new ArrayList<>();
            for (CustomListAdapter.CustomGroup group : this.groups) {
                // 当前客户排在最前
                if (group.getType() == 1 && group.getItems() != null && group.getItems().size() != 0) {
                    for (CustomInfo item : group.getItems()) {
                        if (item.getCustomerId().equals(cId)) {
                            // If more than one item matches the current customer id, each is moved
                            // to the front, so the last match ends up first.
                            tmpCustomInfoList.add(0, item);
                        } else {
                            tmpCustomInfoList.add(item);
                        }

                    }
                    group.setItems(tmpCustomInfoList);
                }

            }
            if (this.adapter == null) {
                adapter = new CustomListAdapter(this.groups, itemListener);
                // Stable ids let the RecyclerView keep item views across setGroups refreshes.
                adapter.setHasStableIds(true);
            } else {
                adapter.setGroups(this.groups);
            }

            vBinding.rvCustomList.setAdapter(adapter);

            //获取客户名称
            String cName = UserSession.getCustomer().getCustomerName();
            // The title shows the customer name when one is set; otherwise it falls back to a
            // mode-based label.
            if (!cName.isEmpty()) {
                vBinding.tvCustomTitle.setText(cName);
            } else {
                if (UserSession.getAccount().isBossMode()) {
                    vBinding.tvCustomTitle.setText(R.string.boss_custom);
                } else if (UserSession.getAccount().isExperienceMode()) {
                    vBinding.tvCustomTitle.setText(getString(R.string.experience_custom));
                } else {
                    vBinding.tvCustomTitle.setText(getString(R.string.experience_custom));
                }
            }
        }
    }

    @Override
    public void initData() {
        this.groups = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        vBinding.btnCustomAdd.setOnClickListener(this);
        vBinding.tvCustomAdd.setOnClickListener(this);
        vBinding.btnGoBinder.setOnClickListener(this);
    }

    @Override
    protected void initView(Context context, View view) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionTextTitle(getName());
        mHeader.hideTitleBottomDiver();
        mHeader.setActionRightVisible(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vBinding.rvCustomList.setLayoutManager(layoutManager);
    }

    /**
     * Built when the activity object is constructed, so it exists before the adapter that receives
     * it.
     */
    CustomAdapter.OnItemActionListener itemListener = new CustomAdapter.OnItemActionListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position is used as an index into every type 1 group that has enough items.
            for (CustomListAdapter.CustomGroup group : groups) {
                if (group.getType() == 1 && group.getItems() != null && group.getItems().size() > 0
                        && position < group.getItems().size()) {
                    String customerId = group.getItems().get(position).getCustomerId();
                    String serverUrl = group.getItems().get(position).getServerUrl();
                    // Tapping the current customer does nothing; any other customer needs
                    // confirmation first.
                    if (!customerId.equals(UserSession.getCustomer().getCustomerId())) {
                        showConfirm(getString(R.string.do_shift), getString(R.string.shift_confirm_tip), () -> {
                            // The switch is requested only when the item has both a customer id
                            // and a server URL; otherwise the confirm button just closes the
                            // dialog.
                            if (!customerId.isEmpty() && !serverUrl.isEmpty()) {
                                presenter.shiftCustom(customerId, false);
                            }
                        }, () -> {
                        }, false);
                    }
                }
            }
        }

        @Override
        public void onItemAction(View view, int position) {
            // Item actions on type 0 groups switch without confirmation, passing true as the
            // second argument instead of false.
            for (CustomListAdapter.CustomGroup group : groups) {
                if (group.getType() == 0 && group.getItems() != null && group.getItems().size() > 0
                        && position < group.getItems().size()) {
                    String customerId = group.getItems().get(position).getCustomerId();
                    String serverUrl = group.getItems().get(position).getServerUrl();
                    if (!customerId.isEmpty() && !serverUrl.isEmpty()) {
                        presenter.shiftCustom(customerId, true);
                    }
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // All three buttons lead to the same server setup screen, with the "shift" extra set to
        // true.
        if (v.getId() == R.id.btn_custom_add || v.getId() == R.id.tv_custom_add || v.getId() == R.id.btn_go_binder) {
            //跳转到服务器设置页面;
            Intent intent = new Intent(this, SetServerActivity.class);
            intent.putExtra("shift", true);
            startActivity(intent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the list is reloaded whenever the user comes back from
        // SetServerActivity or another screen.
        presenter.getCustomList();
    }

    @Override
    public int getToolBarId() {
        return R.id.toolbar;
    }

    @Override
    protected void showConfirmPopup(CharSequence title, CharSequence content, OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isTouchOutSize) {
        // The base class prepares confirmPopup first; this override then applies the outside-touch
        // flag, sets the texts with an empty third argument and attaches the listeners before
        // showing the popup.
        super.showConfirmPopup(title, content, confirmListener, cancelListener, isTouchOutSize);
        ConfirmPopupView confirmPopupView = this.confirmPopup;

        confirmPopupView.s2 = isTouchOutSize;
        confirmPopupView.setTitleContent(title, content, "");

        confirmPopupView
                .setListener(confirmListener, cancelListener).show();
    }
}

/*
 * Lists the user's enterprises and offers ways to create one. The presenter loads the list in
 * initData and again on every onResume, and returns it through showEnterpriseList. That method
 * switches between the recycler view and an empty-state container. The adapter is built once, on
 * the first non-empty result, and later results are pushed into it. Both the header's right action
 * and the empty-state submit button open CreateEnterpriseActivity.
 */
package cn.valnetia.smart.cert.manager.view.enterprse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.lib.base.widget.CustomActionBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.EnterpriseAdapter;
import cn.valnetia.smart.cert.manager.bean.EnterpriseInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityMyEnterpriseBinding;
import cn.valnetia.smart.cert.manager.databinding.ViewNoneEnreroriseLayoutBinding;
import cn.valnetia.smart.cert.manager.presenter.enterprse.EnterpriseListView;
import cn.valnetia.smart.cert.manager.presenter.enterprse.MyEnterprisePresenter;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

import java.util.List;

public class MyEnterpriseActivity extends BaseActivity<MyEnterprisePresenter, ActivityMyEnterpriseBinding>
        implements View.OnClickListener, EnterpriseListView {

    /**
     * Bound onto the activity's own root view in initView; initListener dereferences it, so it
     * must be set before initListener runs.
     */
    private ViewNoneEnreroriseLayoutBinding emptyViewBinding;

    /**
     * Created lazily on the first non-empty list and kept afterwards, so later refreshes reuse it
     * instead of replacing it.
     */
    private EnterpriseAdapter adapter;

    @Override
    protected void initData() {
        presenter.getEnterpriseList();
    }

    @Override
    protected void initListener() {
        emptyViewBinding.submitBtn.setOnClickListener(this);
        mHeader.setActionBarListener(new CustomActionBar.ActionBarListener() {
            @Override
            public void leftBtnClick() {
                if (FastClickUtil.isFastClick())
                    return;
                finish();
            }

            @Override
            public void rightBtnClick() {
                if (FastClickUtil.isFastClick())
                    return;
                // getBaseContext() is used because inside the anonymous listener "this" refers to
                // the listener, not the activity.
                startActivity(new Intent(getBaseContext(), CreateEnterpriseActivity.class));
            }

            @Override
            public void titleClick() {

            }
        });
    }

    @Override
    protected void initView(Context context, View baseView) {
        mHeader.setTitleTextSize(18);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setActionTextTitle(getName());
        mHeader.setActionRightVisible(View.VISIBLE);
        mHeader.hideTitleBottomDiver();
        mHeader.setDrawableRight(2131558479);

        // Binds the empty-state views from the existing root instead of inflating a separate
        // layout.
        emptyViewBinding = ViewNoneEnreroriseLayoutBinding.bind(vBinding.getRoot());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        vBinding.rvList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick())
            return;
        if (v.getId() == R.id.submit_btn) {
            startActivity(new Intent(this, CreateEnterpriseActivity.class));
        }
    }

    @Override
    public String getName() {
        return "我的企业";
    }

    @Override
    public int getToolBarId() {
        return R.id.tool_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getEnterpriseList();
    }

    @Override
    public void showEnterpriseList(List<EnterpriseInfo> list) {
        // The list is dereferenced directly, so the presenter must not pass null. An empty list
        // hides the recycler and shows llIsues; a non-empty one does the reverse.
        if (!list.isEmpty()) {
            vBinding.llIsues.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new EnterpriseAdapter(presenter, list);
                // Set before setAdapter, because RecyclerView refuses to change the stable-ids
                // flag once the adapter has registered observers.
                adapter.setHasStableIds(true);
                vBinding.rvList.setAdapter(adapter);
            } else {
                // Refreshes after the first, such as the onResume reload after returning from
                // CreateEnterpriseActivity, go through updateData on the existing adapter.
                adapter.updateData(list);
            }
            vBinding.rvList.setVisibility(View.VISIBLE);
        } else {
            vBinding.llIsues.setVisibility(View.VISIBLE);
            vBinding.rvList.setVisibility(View.GONE);
        }
    }
}

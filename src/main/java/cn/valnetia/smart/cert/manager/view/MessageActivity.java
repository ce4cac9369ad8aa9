/*
 * Shows a list of notices fetched by MessagePresenter. initData asks for the "using_help" notice
 * list and the presenter sends the result to showMessages, which fills a MessageAdapter and
 * attaches it to the RecyclerView. Tapping any item opens CertificateActivity. Repeated fast taps
 * are ignored.
 */
package cn.valnetia.smart.cert.manager.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.valnetia.lib.ature.utils.FastClickUtil;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.adapter.MessageAdapter;
import cn.valnetia.smart.cert.manager.bean.MessageInfo;
import cn.valnetia.smart.cert.manager.databinding.ActivityMessageBinding;
import cn.valnetia.smart.cert.manager.presenter.message.MessagePresenter;
import cn.valnetia.smart.cert.manager.presenter.message.MessageView;
import cn.valnetia.smart.cert.manager.recycler.SpacesItemDecoration;
import cn.valnetia.smart.cert.manager.view.base.BaseActivity;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter, ActivityMessageBinding>
        implements MessageView {
    private List<MessageInfo> messages;
    private MessageAdapter adapter;
    /**
     * Assigned in initListener; adapters made before that receive a null listener.
     */
    private MessageAdapter.OnItemClickListener itemListener;

    @Override
    public void showMessages(List<MessageInfo> messages) {
        // The adapter made in initListener is reused here and given the new list; a new one is
        // made only if none exists yet.
        if (this.adapter == null) {
            this.adapter = new MessageAdapter(messages, itemListener);
        } else {
            this.adapter.setMessages(messages);
        }
        this.messages = messages;
        vBinding.rvMessageList.setAdapter(adapter);
    }

    @Override
    public String getName() {
        return "消息";
    }


    @Override
    public void initData() {
        // The presenter answers through showMessages.
        presenter.getNoticeList("using_help");
    }

    @Override
    protected void initListener() {
        // The clicked position is not used, so every item opens the same screen.
        itemListener = (view, position) -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getBaseContext(), CertificateActivity.class);
            startActivity(intent);
        };
        adapter = new MessageAdapter(messages, itemListener);
    }

    @Override
    protected void initView(Context context, View view) {
        mHeader.setActionRightVisible(View.INVISIBLE);
        mHeader.setActionLeftVisible(View.VISIBLE);
        mHeader.setTitleTextSize(18);
        mHeader.setActionTextTitleVisible(View.GONE);
        mHeader.setActionTextTitle(getName());
        mHeader.hideTitleBottomDiver();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        vBinding.rvMessageList.setLayoutManager(manager);
        // The fourth spacing value is 10 dp converted to pixels, for example 30 px at density 3.
        vBinding.rvMessageList.addItemDecoration(new SpacesItemDecoration(0, 0, 0, (int) (getResources().getDisplayMetrics().density * 10)));
    }

    @Override
    public int getToolBarId() {
        return R.id.toolbar;
    }
}

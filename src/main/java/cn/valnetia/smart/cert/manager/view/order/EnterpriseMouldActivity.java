/*
 * Shows a screen for one order flow. It needs the ORDER_FLOW_ID extra and hands it on as
 * ENTERPRISE_FLOW_ID when the submit button opens SelectEnterpriseActivity. It can also share a
 * bundled PDF agreement to a WeChat chat or open a demo bottom popup. initData reads the flow id
 * and creates the WeChat API handle that shareAgreementToWeChat later uses, so sharing depends on
 * initData having run first. onDestroy calls the popup's g() only when t() returns true, then
 * clears every held reference.
 */
package cn.valnetia.smart.cert.manager.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import cn.valnetia.custom.xpopup.XPopup;
import cn.valnetia.lib.mvp.presenter.BasePresenter;
import cn.valnetia.lib.mvp.view.BaseActivity;
import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.lib.utils.FastClickUtil;
import cn.valnetia.lib.utils.ToastUtil;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.config.AppConfig;
import cn.valnetia.smart.cert.manager.databinding.ActivityEnterpriseMouldBinding;
import cn.valnetia.smart.cert.manager.widget.DemoBottomPopupView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EnterpriseMouldActivity extends BaseActivity<BasePresenter, ActivityEnterpriseMouldBinding> implements View.OnClickListener {
    /**
     * Created in initData with AppConfig.wechatAppId and used by shareAgreementToWeChat; onDestroy
     * sets it back to null.
     */
    private IWXAPI wxApi;
    /**
     * Flow id taken from the launching Intent and forwarded unchanged to SelectEnterpriseActivity
     * under the ENTERPRISE_FLOW_ID key.
     */
    private String orderFlowId;
    /**
     * Held as a field so onDestroy can reach the most recently built popup; each showDemoPopup
     * call replaces it with a new instance.
     */
    private DemoBottomPopupView bottomPopup;


    /**
     * 显示示例弹窗
     */
    private void showDemoPopup() {
        bottomPopup = new DemoBottomPopupView(this);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.a(Boolean.FALSE);
        builder.b(true);
        builder.c(Color.WHITE);
        builder.a(0);
        builder.a(bottomPopup);
        bottomPopup.y();
        // The lambda reads the field when it fires, not when it is set, so it acts on whatever
        // popup the field holds at that moment.
        bottomPopup.setClickListener(view -> bottomPopup.g());
        bottomPopup.y();
    }


    /**
     * 分享协议文件至微信
     */
    private void shareAgreementToWeChat() {
        // The loading indicator shows while the file is read and is hidden once the request has
        // been handed to WeChat, whether sendReq returns true or false.
        showLoading("");
        WXFileObject fileObject = new WXFileObject();
        byte[] buffer = null;
        try {
            // The whole asset is copied into memory in 4096-byte chunks, because fileData below is
            // assigned a byte array rather than a stream.
            InputStream inputStream = getAssets().open("ServiceAgreement.pdf");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int count = -1;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            buffer = outputStream.toByteArray();
            inputStream.close();
        } catch (IOException e) {
            // On an IOException the trace is printed and buffer keeps its null value, which is
            // what fileData then receives.
            e.printStackTrace();
        }
        fileObject.fileData = buffer;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObject;
        msg.title = getString(2131755529);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each request's transaction string distinct, for example
        // "file" followed by the current epoch milliseconds.
        req.transaction = "file" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the file to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        boolean result = wxApi.sendReq(req);
        // A toast appears only when sendReq reports false.
        if (!result) {
            ToastUtil.showCenter(2131755744);
        }
        hideLoading();
    }


    @Override
    protected int getTitleBarLayoutId() {
        return 2131231620;
    }

    @Override
    public String getName() {
        return getString(2131755634);
    }

    @Override
    protected void initData() {
        // Without the flow id a toast is shown and finish() is requested.
        orderFlowId = getIntent().getStringExtra("ORDER_FLOW_ID");
        if (orderFlowId == null) {
            ToastUtil.showBottom(2131755778);
            finish();
        }

        // The last argument is the SDK's signature-check flag, passed as false.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
    }

    @Override
    protected void initListener() {
        vBinding.btnSubmit.setOnClickListener(this);
        vBinding.tvWxShare.setOnClickListener(this);
        vBinding.tvShowDemo.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getWindow().setNavigationBarColor(Color.WHITE);
    }

    @Override
    protected void bindPresenter() {

    }

    @Override
    protected boolean isStatusBarTextDark() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil counts as too fast are dropped, so one burst cannot start the
        // next screen or a share twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // The submit path finishes this screen after starting SelectEnterpriseActivity, so going
        // back skips it.
        if (v.getId() == R.id.btnSubmit) {
            Intent intent = new Intent(this, SelectEnterpriseActivity.class);
            intent.putExtra("ENTERPRISE_FLOW_ID", orderFlowId);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tvWxShare) {
            shareAgreementToWeChat();
        } else if (v.getId() == R.id.tvShowDemo) {
            showDemoPopup();
        }
    }

    @Override
    protected void onDestroy() {
        if (bottomPopup != null) {
            if (bottomPopup.t()) {
                bottomPopup.g();
            }
            bottomPopup = null;
        }
        wxApi = null;
        orderFlowId = null;
        super.onDestroy();
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        finish();

    }
}

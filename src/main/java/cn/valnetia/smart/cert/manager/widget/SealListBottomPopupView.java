/*
 * Lists seals in a bottom popup through a RecyclerView. The adapter is created with the popup, so
 * setData and setListener can fill it before the views exist. The v() override later binds the
 * views, sets the fixed title, attaches the adapter and ends with onViewsReady, which restyles
 * through c().
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.adapter.SealAdapter;
import cn.valnetia.smart.cert.manager.network.dto.SealListDto;

import java.util.List;

public class SealListBottomPopupView extends BottomPopupView {

    private TextView titleView;
    private TextView cancelView;
    private RecyclerView listView;
    private View.OnClickListener cancelListener;
    /**
     * Created up front with null data so that callers can configure it before v() runs; setData
     * passes the seals in later.
     */
    private SealAdapter sealAdapter = new SealAdapter(null);

    public SealListBottomPopupView(@NonNull Context context) {
        super(context);
        A();
    }

    /**
     * Runs after v() has bound the views, so c() can style cancelView.
     */
    protected void onViewsReady() {
        c();
    }

    @Override
    protected void c() {
        super.c();
        // cancelView is null until v() assigns it, so this colour is skipped on any earlier call.
        if (cancelView != null) {
            cancelView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }
        findViewById(R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        getPopupImplView().setBackground(e_2.a(getResources().getColor(R.color._xpopup_light_color), r.n, r.n, 0, 0));
    }

    public void setListener(SealAdapter.SealClickListener listener) {
        sealAdapter.setListener(listener);
    }

    @Override
    protected void v() {
        super.v();
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        listView = findViewById(R.id.recyclerView);

        if (cancelView != null) {
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancel handler replaces the default g() call.
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    } else {
                        g();
                    }
                }
            });
        }

        titleView.setText("查看印章");
        // The adapter is attached only here, so data given earlier through setData appears once
        // the list is bound.
        listView.setAdapter(sealAdapter);

        onViewsReady();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_cert_manager_seal_list_bottom_popup;
    }

    /**
     * Hands the seal list and serial number to the adapter and returns this for chaining. It works
     * before the views exist because the adapter is created with the popup.
     */
    public SealListBottomPopupView setData(List<SealListDto.SealDto> sealList, String serialNumber) {
        sealAdapter.setSeals(sealList);
        sealAdapter.setSerialNumber(serialNumber);
        return this;
    }
}

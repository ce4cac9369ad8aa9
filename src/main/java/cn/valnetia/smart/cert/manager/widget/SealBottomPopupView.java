/*
 * Shows a seal or signature image from a URL in a bottom popup. setSealData stores the URL and the
 * signature flag, and the v() override reads them once when it binds the views, so they must be
 * set before that runs. v() then picks the title and background, starts the image load and calls
 * onViewsReady, which re-applies the colours and background through the c() override.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.smartnet.a_2;
import cn.valnetia.custom.smartnet.d.b_2;
import cn.valnetia.custom.smartnet.j.d_2;
import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.base.R;

public class SealBottomPopupView extends BottomPopupView {

    private TextView titleView;
    private TextView cancelView;
    private LinearLayout sealLayout;
    private ImageView sealImage;
    private String imageUrl;
    private boolean isSignature;
    private View.OnClickListener cancelListener;

    public SealBottomPopupView(@NonNull Context context) {
        super(context);
        A();
    }

    /**
     * Hook that runs at the end of v(), after the views are bound, so that c() finds cancelView
     * assigned.
     */
    protected void onViewsReady() {
        c();
    }

    @Override
    protected void c() {
        super.c();
        // cancelView stays null until v() binds it, so this styling is skipped if c() runs
        // earlier.
        if (cancelView != null) {
            cancelView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }
        findViewById(R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        getPopupImplView().setBackground(e_2.a(getResources().getColor(R.color._xpopup_light_color), r.n, r.n, 0, 0));
    }

    @Override
    protected void v() {
        super.v();
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        sealLayout = findViewById(R.id.seal_layout);
        sealImage = findViewById(R.id.image);
        if (cancelView != null) {
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cancel handler set here replaces the default g() call entirely.
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    } else {
                        g();
                    }
                }
            });
        }

        // The flag picks both the title text (view signature or view seal) and the background
        // shape.
        if (isSignature) {
            titleView.setText("查看签名");
            sealLayout.setBackgroundResource(R.drawable.shape_seal_bg);
        } else {
            titleView.setText("查看印章");
            sealLayout.setBackgroundResource(R.drawable.shape_stamp_bg);
        }

        // A null or empty URL skips the load and leaves sealImage as the layout defines it.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            a_2.b(imageUrl)
                    .a( new b_2(0, 0, Bitmap.Config.RGB_565, ImageView.ScaleType.CENTER_INSIDE) {
                        @Override
                        public void a(d_2<Bitmap> result) {
                            if (result.a() != null) {
                                sealImage.setImageBitmap(result.a());
                            }
                        }

                        @Override
                        public void b(d_2<Bitmap> result) {

                        }
                    });
        }

        onViewsReady();
    }

    /**
     * Returns this for chaining. Values set after v() has run are not shown.
     */
    public SealBottomPopupView setSealData(String url, boolean isSignature) {
        this.imageUrl = url;
        this.isSignature = isSignature;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.smart_cert_manager_seal_bottom_popup;
    }
}

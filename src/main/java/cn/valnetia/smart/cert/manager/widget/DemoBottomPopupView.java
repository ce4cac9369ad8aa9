/*
 * A bottom popup with one cancel action. v() looks up the cancel view, wires its click and then
 * calls refresh(), which reruns c() to apply the text, divider and background colors. A listener
 * set through setClickListener replaces the default click, which otherwise calls g().
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.util.e_2;
import cn.valnetia.lib.base.R;

public class DemoBottomPopupView extends BottomPopupView {

    private TextView cancelView;
    private View.OnClickListener clickListener;

    public DemoBottomPopupView(@NonNull Context context) {
        super(context);
        A();
    }


    @Override
    protected int getImplLayoutId() {
        return 2131427338;
    }

    protected void refresh() {
        c();
    }

    @Override
    protected void c() {
        super.c();
        // cancelView stays null until v() looks it up, and findViewById gives null if the layout
        // has no tv_cancel view.
        if (cancelView != null) {
            cancelView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        }
        findViewById(R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        getPopupImplView().setBackground(e_2.a(getResources().getColor(R.color._xpopup_light_color), r.n, r.n, 0, 0));
    }


    @Override
    protected void v() {
        super.v();
        cancelView = findViewById(R.id.tv_cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A caller's listener takes over the click completely, so g() is not called on
                    // this path.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    } else {
                        g();
                    }
                }
            });
        }
        // Runs after the lookups so that c() can color the cancel view found above.
        refresh();
    }


    public DemoBottomPopupView setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

}

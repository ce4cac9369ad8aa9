/*
 * Bottom popup for dialog_account_center_layout; setContent supplies its title, message and
 * confirm-button texts. The overridden v() finds the views, wires the cancel button and copies the
 * stored texts into the views. It then calls onViewsReady, whose default applies the colours and
 * background set in c(). Subclasses can override onViewsReady to adjust the views after the texts
 * are in place.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.BottomPopupView;
import cn.valnetia.custom.xpopup.util.XPopupUtils;
import cn.valnetia.lib.base.R;

public class CustomBottomPopupView extends BottomPopupView {
    private TextView titleView;
    private TextView cancelView;
    private TextView messageView;
    private TextView confirmView;
    private CharSequence titleText;
    private String messageText;
    private String confirmText;

    public CustomBottomPopupView(@NonNull Context context) {
        super(context);
        A();
    }

    // 设置标题、消息和确认按钮文本
    public CustomBottomPopupView setContent(CharSequence titleText, String messageText, String confirmText) {
        // This only stores the texts. They reach the views when v() runs, so a call made
        // afterwards leaves the shown text unchanged, and a null value keeps the layout's own
        // text.
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmText = confirmText;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return cn.valnetia.smart.cert.manager.R.layout.dialog_account_center_layout;
    }

    /**
     * When non-null, this handles cancel clicks in place of g().
     */
    private View.OnClickListener cancelClickListener;

    @Override
    protected void v() {
        super.v();
        titleView = findViewById(cn.valnetia.smart.cert.manager.R.id.title_view);
        // This id comes from cn.valnetia.lib.base.R, while the other views use the app's own R.
        cancelView = findViewById(R.id.tv_cancel);
        messageView = findViewById(cn.valnetia.smart.cert.manager.R.id.message_view);
        confirmView = findViewById(cn.valnetia.smart.cert.manager.R.id.confirm_view);

        // 设置取消按钮点击监听器，如果有自定义监听器则使用，否则回退到默认关闭行为
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelClickListener != null) {
                        cancelClickListener.onClick(v);
                    } else {
                        g(); // 默认行为：关闭弹窗
                    }
                }
            });
        }

        // 设置标题文本（确保在onViewsReady()调用前设置）
        if (titleView != null && titleText != null) {
            titleView.setText(titleText);
        }

        // 设置消息文本
        if (messageView != null && messageText != null) {
            messageView.setText(messageText);
        }

        // 设置确认按钮文本
        if (confirmView != null && confirmText != null) {
            confirmView.setText(confirmText);
        }

        // 调用可重写的钩子方法，让子类有机会进一步处理视图
        onViewsReady();
    }

    // 可重写的钩子方法，在视图初始化完成后调用，默认应用主题颜色
    protected void onViewsReady() {
        c();
    }

    @Override
    protected void c() {
        super.c();  //基类的主题设置
        titleView.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        // Needs xpopup_divider in the layout and a titleView found in v(); if either is missing,
        // this throws NullPointerException.
        findViewById(R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        View popupImplView = getPopupImplView();
        int color = getResources().getColor(R.color._xpopup_light_color);
        float radius = r.n;
        // Only the first two radius arguments get the radius; the last two are 0.
        popupImplView.setBackground(XPopupUtils.createDrawable(color, radius, radius, 0, 0));
    }

}

/*
 * Bubble popup attached to an anchor that shows the dialog_auth layout with an OK button and a
 * cancel button. The content string given to the three-argument constructor is passed back to the
 * callback from either button. Both buttons then call g(), whether or not a callback was supplied.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.valnetia.custom.xpopup.core.BubbleAttachPopupView;
import cn.valnetia.custom.xpopup.util.XPopupUtils;
import cn.valnetia.smart.cert.manager.R;

public class AuthDialogPopupView extends BubbleAttachPopupView {

    private String content;
    private AuthDialogCallback callback;

    /**
     * Leaves content and callback null, so both buttons only call g().
     */
    public AuthDialogPopupView(@NonNull Context context) {
        super(context);
    }

    public AuthDialogPopupView(@NonNull Context context, String content, AuthDialogCallback callback) {
        super(context);
        this.content = content;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_auth;
    }

    @Override
    protected void v() {
        super.v();
        e(-1);
        h(XPopupUtils.dp2px(getContext(), 8f));
        // Black at alpha 20 of 255, about 8% opacity.
        g(Color.argb(20, 0, 0, 0));
        d(XPopupUtils.dp2px(getContext(), 12));
        b(XPopupUtils.dp2px(getContext(), 10));
        f(XPopupUtils.dp2px(getContext(), 3));
        c(XPopupUtils.dp2px(getContext(), 2));
        c2.q2 = XPopupUtils.dp2px(getContext(), 5);

        TextView btnSure = findViewById(R.id.tv_ok);
        TextView btnCancel = findViewById(R.id.tv_cancel);
        // tv_ok and tv_cancel must exist in dialog_auth; otherwise findViewById returns null and
        // these calls throw.
        btnSure.setOnClickListener(view -> {
            if (callback != null) {
                callback.onConfirm(view, content);
            }
            g();
        });
        btnCancel.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel(view, content);
            }
            g();
        });
    }

    public interface AuthDialogCallback {
        void onConfirm(View view, String content);

        void onCancel(View view, String content);
    }

}

/*
 * Gives typed access to the views of the xpopup_center_impl_confirm3 layout: a title, a content
 * label, a text input, confirm and cancel labels, the row that holds them, and two dividers.
 * Control flows from inflate, which inflates the layout resource, into bind, which searches the
 * tree for each child by ID. The private constructor runs only after all eight lookups succeed, so
 * no field of a returned binding is null. getRoot exposes the outer LinearLayout.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class XpopupCenterImplConfirm3Binding implements ViewBinding {
    /**
     * Exposed only through getRoot and filled by a cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLl;

    /**
     * The lookup is typed, so the view with ID et_input must be an AppCompatEditText or a subclass
     * of it.
     */
    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View xpopupDivider1;

    @NonNull
    public final View xpopupDivider2;

    /**
     * Only bind calls this, passing references it has already checked for null.
     */
    private XpopupCenterImplConfirm3Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout buttonLl, @NonNull AppCompatEditText etInput, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
            @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
        this.rootView = rootView;
        this.buttonLl = buttonLl;
        this.etInput = etInput;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.xpopupDivider1 = xpopupDivider1;
        this.xpopupDivider2 = xpopupDivider2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupCenterImplConfirm3Binding inflate(@NonNull LayoutInflater inflater) {
        // Supplies neither a parent nor attachment, so the root carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplConfirm3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params, and the addView below does the attaching.
        // That call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.xpopup_center_impl_confirm3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplConfirm3Binding bind(@NonNull View rootView) {
        // Set ahead of each lookup so that, after a break, they identify the child that was
        // missing.
        int id;
        String missingView;
        // Any null lookup leaves this block early and falls through to the throw; the return is
        // reached only when all lookups succeed.
        missingId: {
            id = R.id.buttonLl;
            missingView = "buttonLl";
            // Searches rootView and its descendants. Checks run in field order, so only the
            // earliest missing child is reported.
            LinearLayout buttonLl = rootView.findViewById(id);
            if (buttonLl == null) {
                break missingId;
            }

            id = R.id.et_input;
            missingView = "etInput";
            AppCompatEditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            missingView = "tvCancel";
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            missingView = "tvConfirm";
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            missingView = "tvContent";
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingView = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.xpopup_divider1;
            missingView = "xpopupDivider1";
            View xpopupDivider1 = rootView.findViewById(id);
            if (xpopupDivider1 == null) {
                break missingId;
            }

            id = R.id.xpopup_divider2;
            missingView = "xpopupDivider2";
            View xpopupDivider2 = rootView.findViewById(id);
            if (xpopupDivider2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new XpopupCenterImplConfirm3Binding((LinearLayout) rootView, buttonLl, etInput,
                    tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
        }
        // For example, a layout without xpopup_divider2 passes the first seven checks and fails on
        // the last, giving a message that ends with "xpopupDivider2".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

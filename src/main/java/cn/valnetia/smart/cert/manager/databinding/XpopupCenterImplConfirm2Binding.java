/*
 * Binds the xpopup_center_impl_confirm2 layout, a centered dialog with a title, a content label, a
 * text input, confirm and cancel labels, a button row and two divider views. inflate turns the
 * layout resource into a view tree and passes it to bind. bind fetches the eight children in a
 * fixed order and builds the binding only after all are present; otherwise it throws, naming the
 * first one that is missing. getRoot returns the enclosing LinearLayout.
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

public final class XpopupCenterImplConfirm2Binding implements ViewBinding {
    /**
     * Private, so callers reach the top view only through getRoot; bind sets it with a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLl;

    /**
     * Typed as AppCompatEditText, so the view with ID et_input in the layout must be of that class
     * or a subclass for the lookup to assign.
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
     * Private, so instances are created only by bind once every lookup has succeeded.
     */
    private XpopupCenterImplConfirm2Binding(@NonNull LinearLayout rootView,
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
    public static XpopupCenterImplConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplConfirm2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params that match the parent,
        // while attachment is left to the explicit addView. With attachToParent true, a null
        // parent would fail at addView.
        View root = inflater.inflate(R.layout.xpopup_center_impl_confirm2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplConfirm2Binding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so a break leaves them describing the child that could
        // not be found.
        int id;
        String missingView;
        // A null result breaks out to the throw after this block; reaching the return means all
        // eight children were found.
        missingId: {
            id = R.id.buttonLl;
            missingView = "buttonLl";
            // findViewById searches rootView and its subtree, and the checks stop at the first
            // miss.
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

            // Casts the given root to LinearLayout, which throws ClassCastException if the
            // inflated top view is some other type.
            return new XpopupCenterImplConfirm2Binding((LinearLayout) rootView, buttonLl, etInput,
                    tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
        }
        // For example, if tv_content is absent, the first four lookups succeed and the message
        // ends with "tvContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

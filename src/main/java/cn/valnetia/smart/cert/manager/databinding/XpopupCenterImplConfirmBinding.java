/*
 * Wraps the xpopup_center_impl_confirm layout: a centered dialog with a title, a content label, a
 * text input, confirm and cancel labels inside a button row, and two dividers. inflate turns the
 * layout resource into views and routes them through bind. bind looks up the eight children one
 * after another and only then calls the private constructor; a missing child leads to an exception
 * naming it. getRoot returns the outer LinearLayout.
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

public final class XpopupCenterImplConfirmBinding implements ViewBinding {
    /**
     * Reached by callers only through getRoot; bind sets it from the view it receives.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLl;

    /**
     * Declared as AppCompatEditText, so the view with ID et_input must be of that class or a
     * subclass.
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
     * Private, so bind is the only path to an instance, and bind calls it only with checked
     * references.
     */
    private XpopupCenterImplConfirmBinding(@NonNull LinearLayout rootView,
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
    public static XpopupCenterImplConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root starts without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root pick up matching layout params without
        // being added, and the addView below attaches it on request. A null parent combined with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.xpopup_center_impl_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplConfirmBinding bind(@NonNull View rootView) {
        // Refreshed before each lookup so they describe the child being searched for when a break
        // occurs.
        int id;
        String missingView;
        // A failed lookup breaks to the throw after this block; the return runs only when every
        // child resolved.
        missingId: {
            id = R.id.buttonLl;
            missingView = "buttonLl";
            // The lookup walks rootView and its descendants. Order matters, because the first
            // missing child stops the chain and is the only one reported.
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

            // The root must be a LinearLayout; anything else raises ClassCastException at this
            // cast.
            return new XpopupCenterImplConfirmBinding((LinearLayout) rootView, buttonLl, etInput,
                    tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
        }
        // For example, if tv_confirm is missing, buttonLl, etInput and tvCancel resolve first, and
        // the message ends with "tvConfirm".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

/*
 * Holds typed references to the views of the confirm PIN lock popup layout, all under a
 * LinearLayout root: a title, content text, an AppCompatEditText input, cancel and confirm texts,
 * a button row and two divider views. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated root straight to bind. bind looks each view up
 * once, and the instance keeps them in final fields, so later code reads them without searching
 * the tree again.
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

public final class XpopupCenterImplConfirmPinLockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLl;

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
     * Private, so bind is the only place that creates an instance, and bind reaches this call only
     * after every lookup returned a non-null view.
     */
    private XpopupCenterImplConfirmPinLockBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout buttonLl, @NonNull AppCompatEditText etInput,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
            @NonNull TextView tvTitle, @NonNull View xpopupDivider1,
            @NonNull View xpopupDivider2) {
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
        // Returns the LinearLayout that bind was given, which is the view to put into a popup or
        // parent container.
        return rootView;
    }

    @NonNull
    public static XpopupCenterImplConfirmPinLockBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout root gets no layout params from a container and stays
        // detached; the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplConfirmPinLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent, while a non-null parent still supplies layout params. Attaching then happens
        // explicitly through addView, so a caller passing true must also pass a parent.
        View root = inflater.inflate(R.layout.xpopup_center_impl_confirm_pin_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplConfirmPinLockBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if that view is missing.
        String missingId;
        // Any missing view breaks out of this labeled block to the throw below, and only when all
        // eight views are found does the return inside it run. For example, if R.id.tv_confirm is
        // absent, the first three lookups succeed, missingId is "tvConfirm", and the exception
        // reads "Missing required view with ID: tvConfirm", which names the field and not the
        // resource ID.
        missingId: {
            missingId = "buttonLl";
            LinearLayout buttonLl = rootView.findViewById(R.id.button_ll);
            if (buttonLl == null) {
                break missingId;
            }

            missingId = "etInput";
            AppCompatEditText etInput = rootView.findViewById(R.id.et_input);
            if (etInput == null) {
                break missingId;
            }

            missingId = "tvCancel";
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            missingId = "tvConfirm";
            TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "xpopupDivider1";
            View xpopupDivider1 = rootView.findViewById(R.id.xpopup_divider_1);
            if (xpopupDivider1 == null) {
                break missingId;
            }

            missingId = "xpopupDivider2";
            View xpopupDivider2 = rootView.findViewById(R.id.xpopup_divider_2);
            if (xpopupDivider2 == null) {
                break missingId;
            }

            // The cast needs rootView to be a LinearLayout, as the layout root is; a root of
            // another type throws ClassCastException here, after all the lookups have already
            // passed.
            return new XpopupCenterImplConfirmPinLockBinding((LinearLayout) rootView, buttonLl,
                    etInput, tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1,
                    xpopupDivider2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

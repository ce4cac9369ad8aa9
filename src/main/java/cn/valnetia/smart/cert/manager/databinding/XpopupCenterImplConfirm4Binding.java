/*
 * Binds the xpopup_center_impl_confirm4 layout, exposing its title, content label, text input,
 * confirm and cancel labels, button row and two dividers as final fields. inflate builds the view
 * tree and hands it to bind. bind resolves the eight children in sequence and throws on the first
 * absent one, so the constructor sees only non-null references. getRoot returns the LinearLayout
 * at the top of the tree.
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

public final class XpopupCenterImplConfirm4Binding implements ViewBinding {
    /**
     * Private, with getRoot as the only accessor; bind assigns it by casting its argument.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLl;

    /**
     * The field's type means the view with ID et_input must be an AppCompatEditText or a subclass
     * for binding to work.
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
     * Private, so new instances come solely from bind after all children are confirmed present.
     */
    private XpopupCenterImplConfirm4Binding(@NonNull LinearLayout rootView,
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
    public static XpopupCenterImplConfirm4Binding inflate(@NonNull LayoutInflater inflater) {
        // Creates a free-standing tree with no parent and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplConfirm4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only as a source of layout params, then attaches it explicitly
        // when asked. Requesting attachment with a null parent fails at addView.
        View root = inflater.inflate(R.layout.xpopup_center_impl_confirm4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplConfirm4Binding bind(@NonNull View rootView) {
        // Overwritten before every lookup, so after a break they record which child was missing.
        int id;
        String missingView;
        // Breaking out of this labeled block skips the return and lands on the throw; completing
        // it means all eight lookups succeeded.
        missingId: {
            id = R.id.buttonLl;
            missingView = "buttonLl";
            // findViewById covers rootView and its subtree. The sequence halts at the first null,
            // so later children go unchecked.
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

            // Requires the root given to bind to be a LinearLayout; otherwise the cast raises
            // ClassCastException.
            return new XpopupCenterImplConfirm4Binding((LinearLayout) rootView, buttonLl, etInput,
                    tvCancel, tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
        }
        // For example, if buttonLl is absent, the very first lookup fails and the message ends
        // with "buttonLl".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

/*
 * Gives typed access to the download popup layout: an EditText input, a ProgressBar with its value
 * text, two title texts, content text, cancel and confirm texts, a content container, a button row
 * and two dividers, all under a LinearLayout root. Instances come only from bind, either directly
 * or through the inflate overloads, which inflate the layout, attach it to a parent only if asked,
 * and then bind it. Each of the twelve views is looked up once and kept in a final field that
 * callers read directly.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class XpopupCenterImplDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final ProgressBar pgDownload;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPgVal;

    @NonNull
    public final TextView tvTit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout xpopupButton;

    @NonNull
    public final LinearLayout xpopupContent;

    @NonNull
    public final View xpopupDivider1;

    @NonNull
    public final View xpopupDivider2;

    /**
     * Private, so bind creates every instance, and it calls this only after all twelve lookups
     * returned non-null.
     */
    private XpopupCenterImplDownloadBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etInput, @NonNull ProgressBar pgDownload,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
            @NonNull TextView tvPgVal, @NonNull TextView tvTit, @NonNull TextView tvTitle,
            @NonNull LinearLayout xpopupButton, @NonNull LinearLayout xpopupContent,
            @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.pgDownload = pgDownload;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvPgVal = tvPgVal;
        this.tvTit = tvTit;
        this.tvTitle = tvTitle;
        this.xpopupButton = xpopupButton;
        this.xpopupContent = xpopupContent;
        this.xpopupDivider1 = xpopupDivider1;
        this.xpopupDivider2 = xpopupDivider2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, which is the view to show or add to a
        // container.
        return rootView;
    }

    @NonNull
    public static XpopupCenterImplDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root has no container layout params and no
        // parent until the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so root is the layout's own top view; a
        // given parent is still used for its layout params. The later addView does the attaching,
        // so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.xpopup_center_impl_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplDownloadBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if that view is missing.
        String missingId;
        // The lookups run in field order and the first null one ends the block, so only one
        // missing view is reported. For example, if both R.id.pg_download and R.id.tv_tit are
        // absent, the lookup stops at the second step and the message ends in "pgDownload", with
        // tvTit never checked.
        missingId: {
            missingId = "etInput";
            EditText etInput = rootView.findViewById(R.id.et_input);
            if (etInput == null) {
                break missingId;
            }

            missingId = "pgDownload";
            ProgressBar pgDownload = rootView.findViewById(R.id.pg_download);
            if (pgDownload == null) {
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

            missingId = "tvPgVal";
            TextView tvPgVal = rootView.findViewById(R.id.tv_pg_val);
            if (tvPgVal == null) {
                break missingId;
            }

            missingId = "tvTit";
            TextView tvTit = rootView.findViewById(R.id.tv_tit);
            if (tvTit == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "xpopupButton";
            LinearLayout xpopupButton = rootView.findViewById(R.id.xpopup_button);
            if (xpopupButton == null) {
                break missingId;
            }

            missingId = "xpopupContent";
            LinearLayout xpopupContent = rootView.findViewById(R.id.xpopup_content);
            if (xpopupContent == null) {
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

            // rootView must be a LinearLayout for this cast, matching the layout root; any other
            // view type fails here with ClassCastException even though every child view was found.
            return new XpopupCenterImplDownloadBinding((LinearLayout) rootView, etInput, pgDownload,
                    tvCancel, tvConfirm, tvContent, tvPgVal, tvTit, tvTitle, xpopupButton,
                    xpopupContent, xpopupDivider1, xpopupDivider2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

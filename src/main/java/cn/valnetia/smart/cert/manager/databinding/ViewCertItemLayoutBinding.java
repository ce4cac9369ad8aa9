/*
 * Binds one inflated layout, whose root must be a ConstraintLayout, to typed final fields: five
 * Buttons, an ImageView, three LinearLayouts, five AppCompatTextViews, one plain TextView and one
 * plain View. Both inflate overloads end in bind, which searches for each child by its snake_case
 * ID in a fixed order and throws on the first that is missing, naming the camelCase field. Only a
 * complete lookup reaches the private constructor, so every field of a returned instance is set.
 * Each field, constructor parameter and lookup must stay in step with the layout.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCertItemLayoutBinding implements ViewBinding {
    /**
     * Private root, handed out only through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAgain;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnDetail;

    @NonNull
    public final Button btnLookSeal;

    @NonNull
    public final Button btnSetSeal;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llCustomer;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llOu;

    /**
     * Typed as AppCompatTextView, so the assignment from findViewById in bind fails with
     * ClassCastException if the view under R.id.tv_cert_name_att is of another class. The same
     * holds for the other AppCompatTextView fields.
     */
    @NonNull
    public final AppCompatTextView tvCertNameAtt;

    @NonNull
    public final AppCompatTextView tvCustomer;

    @NonNull
    public final AppCompatTextView tvDate;

    /**
     * Unlike the other text fields this one is a plain TextView, so any TextView subclass
     * satisfies the lookup.
     */
    @NonNull
    public final TextView tvMore;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvStatus;

    /**
     * Plain View, so any view class under R.id.v_line is accepted.
     */
    @NonNull
    public final View vLine;

    /**
     * Private, so instances come only from bind, after every view has been found. The argument
     * order here must match the call at the end of bind.
     */
    private ViewCertItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgain,
            @NonNull Button btnContinue, @NonNull Button btnDetail, @NonNull Button btnLookSeal,
            @NonNull Button btnSetSeal, @NonNull ImageView ivIcon, @NonNull LinearLayout llCustomer,
            @NonNull LinearLayout llDate, @NonNull LinearLayout llOu,
            @NonNull AppCompatTextView tvCertNameAtt, @NonNull AppCompatTextView tvCustomer,
            @NonNull AppCompatTextView tvDate, @NonNull TextView tvMore,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvStatus,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.btnAgain = btnAgain;
        this.btnContinue = btnContinue;
        this.btnDetail = btnDetail;
        this.btnLookSeal = btnLookSeal;
        this.btnSetSeal = btnSetSeal;
        this.ivIcon = ivIcon;
        this.llCustomer = llCustomer;
        this.llDate = llDate;
        this.llOu = llOu;
        this.tvCertNameAtt = tvCertNameAtt;
        this.tvCustomer = tvCustomer;
        this.tvDate = tvDate;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no LayoutParams come from a container, and the caller must add
     * getRoot() somewhere itself.
     */
    @NonNull
    public static ViewCertItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ViewCertItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always declined here so that inflate returns the layout's own root. The
        // parent, if given, still supplies LayoutParams.
        View root = inflater.inflate(2131427587, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child throws here even when the root has already been added to parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, and the cast happens only after all sixteen lookups
     * succeed. Otherwise ClassCastException follows.
     */
    @NonNull
    public static ViewCertItemLayoutBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing, used in the exception message
        String missingId;
        // Any null lookup breaks out of this block with missingId naming it, and the only other
        // exit is the return. The throw below therefore always reports the first missing view.
        missingId: {
            missingId = "btnAgain";
            // Order matters for the report: if btn_again and tv_more are both absent, only
            // btnAgain is named.
            Button btnAgain = rootView.findViewById(R.id.btn_again);
            if (btnAgain == null) {
                break missingId;
            }

            missingId = "btnContinue";
            Button btnContinue = rootView.findViewById(R.id.btn_continue);
            if (btnContinue == null) {
                break missingId;
            }

            missingId = "btnDetail";
            Button btnDetail = rootView.findViewById(R.id.btn_detail);
            if (btnDetail == null) {
                break missingId;
            }

            missingId = "btnLookSeal";
            Button btnLookSeal = rootView.findViewById(R.id.btn_look_seal);
            if (btnLookSeal == null) {
                break missingId;
            }

            missingId = "btnSetSeal";
            Button btnSetSeal = rootView.findViewById(R.id.btn_set_seal);
            if (btnSetSeal == null) {
                break missingId;
            }

            missingId = "ivIcon";
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "llCustomer";
            LinearLayout llCustomer = rootView.findViewById(R.id.ll_customer);
            if (llCustomer == null) {
                break missingId;
            }

            missingId = "llDate";
            LinearLayout llDate = rootView.findViewById(R.id.ll_date);
            if (llDate == null) {
                break missingId;
            }

            missingId = "llOu";
            LinearLayout llOu = rootView.findViewById(R.id.ll_ou);
            if (llOu == null) {
                break missingId;
            }

            missingId = "tvCertNameAtt";
            // The reported name is the field name, so a missing R.id.tv_cert_name_att appears as
            // tvCertNameAtt.
            AppCompatTextView tvCertNameAtt = rootView.findViewById(R.id.tv_cert_name_att);
            if (tvCertNameAtt == null) {
                break missingId;
            }

            missingId = "tvCustomer";
            AppCompatTextView tvCustomer = rootView.findViewById(R.id.tv_customer);
            if (tvCustomer == null) {
                break missingId;
            }

            missingId = "tvDate";
            AppCompatTextView tvDate = rootView.findViewById(R.id.tv_date);
            if (tvDate == null) {
                break missingId;
            }

            missingId = "tvMore";
            TextView tvMore = rootView.findViewById(R.id.tv_more);
            if (tvMore == null) {
                break missingId;
            }

            missingId = "tvName";
            AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvStatus";
            AppCompatTextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            missingId = "vLine";
            View vLine = rootView.findViewById(R.id.v_line);
            if (vLine == null) {
                break missingId;
            }

            return new ViewCertItemLayoutBinding((ConstraintLayout) rootView, btnAgain, btnContinue,
                    btnDetail, btnLookSeal, btnSetSeal, ivIcon, llCustomer, llDate, llOu,
                    tvCertNameAtt, tvCustomer, tvDate, tvMore, tvName, tvStatus, vLine);
        }
        // Reached only by break. For example, with R.id.v_line absent the message is "Missing
        // required view with ID: vLine".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

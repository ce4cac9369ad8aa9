/*
 * Wraps the payment bottom popup layout and exposes its title, cancel label, six column labels,
 * recycler list, seal background container and divider as final fields. A caller either goes
 * through inflate, which builds the view tree and passes it to bind, or calls bind directly on a
 * tree that is already inflated. bind looks up each child by resource ID and reaches the private
 * constructor only when all of them are found, so a finished instance never holds a null child.
 * getRoot hands back the outer LinearLayout so the popup can attach the whole tree at once.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupBottomImplPaymentBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot; bind fills it by casting the view it was
     * given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSealBg;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCol1;

    @NonNull
    public final TextView tvCol2;

    @NonNull
    public final TextView tvCol3;

    @NonNull
    public final TextView tvCol4;

    @NonNull
    public final TextView tvCol5;

    @NonNull
    public final TextView tvCol6;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vvDivider;

    /**
     * Private, so instances come only from bind, after every reference passed here has been
     * checked for null.
     */
    private XpopupBottomImplPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSealBg,
            @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvCol1,
            @NonNull TextView tvCol2, @NonNull TextView tvCol3, @NonNull TextView tvCol4, @NonNull TextView tvCol5,
            @NonNull TextView tvCol6, @NonNull TextView tvTitle, @NonNull View vvDivider) {
        this.rootView = rootView;
        this.llSealBg = llSealBg;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvCol1 = tvCol1;
        this.tvCol2 = tvCol2;
        this.tvCol3 = tvCol3;
        this.tvCol4 = tvCol4;
        this.tvCol5 = tvCol5;
        this.tvCol6 = tvCol6;
        this.tvTitle = tvTitle;
        this.vvDivider = vvDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupBottomImplPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupBottomImplPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the root take layout params that
        // suit the parent's type, and the explicit addView below then attaches it. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.xpopup_bottom_impl_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupBottomImplPaymentBinding bind(@NonNull View rootView) {
        // Both locals are overwritten before each lookup, so after a break they still describe the
        // child that was not found.
        int id;
        String missingView;
        // A null lookup breaks out of this labeled block to the throw below; reaching the return
        // means all eleven children resolved.
        missingId: {
            id = R.id.ll_seal_bg;
            missingView = "llSealBg";
            // findViewById searches rootView and its descendants. Lookups run in field order, so
            // only the first missing child is ever reported.
            LinearLayout llSealBg = rootView.findViewById(id);
            if (llSealBg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            missingView = "recyclerView";
            VerticalRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            missingView = "tvCancel";
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            // For example, if the layout lacks tv_col_3, the first two column lookups succeed,
            // this chain breaks at the third, and the message ends with "tvCol3".
            id = R.id.tv_col_1;
            missingView = "tvCol1";
            TextView tvCol1 = rootView.findViewById(id);
            if (tvCol1 == null) {
                break missingId;
            }

            id = R.id.tv_col_2;
            missingView = "tvCol2";
            TextView tvCol2 = rootView.findViewById(id);
            if (tvCol2 == null) {
                break missingId;
            }

            id = R.id.tv_col_3;
            missingView = "tvCol3";
            TextView tvCol3 = rootView.findViewById(id);
            if (tvCol3 == null) {
                break missingId;
            }

            id = R.id.tv_col_4;
            missingView = "tvCol4";
            TextView tvCol4 = rootView.findViewById(id);
            if (tvCol4 == null) {
                break missingId;
            }

            id = R.id.tv_col_5;
            missingView = "tvCol5";
            TextView tvCol5 = rootView.findViewById(id);
            if (tvCol5 == null) {
                break missingId;
            }

            id = R.id.tv_col_6;
            missingView = "tvCol6";
            TextView tvCol6 = rootView.findViewById(id);
            if (tvCol6 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingView = "tvTitle";
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vv_divider;
            missingView = "vvDivider";
            View vvDivider = rootView.findViewById(id);
            if (vvDivider == null) {
                break missingId;
            }

            // The cast requires the view given to bind to be a LinearLayout; any other root type
            // raises ClassCastException here.
            return new XpopupBottomImplPaymentBinding((LinearLayout) rootView, llSealBg, recyclerView,
                    tvCancel, tvCol1, tvCol2, tvCol3, tvCol4, tvCol5, tvCol6, tvTitle, vvDivider);
        }
        // Names the missing child by the field name held in missingView, not by its numeric
        // resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

/*
 * Wraps the seal bottom popup layout, giving typed access to a seal image, its background
 * container, a recycler list, title and cancel labels, and a divider. inflate builds the tree from
 * the layout resource and forwards it to bind. bind resolves the six children one at a time and
 * constructs the binding only when none of them is missing. getRoot returns the outer LinearLayout
 * that holds them.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupBottomImplSealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSeal;

    @NonNull
    public final LinearLayout llSealBg;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vvDivider;

    /**
     * Reachable only from bind, which has already null-checked each argument.
     */
    private XpopupBottomImplSealBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeal,
            @NonNull LinearLayout llSealBg, @NonNull VerticalRecyclerView recyclerView,
            @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull View vvDivider) {
        this.rootView = rootView;
        this.ivSeal = ivSeal;
        this.llSealBg = llSealBg;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
        this.vvDivider = vvDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupBottomImplSealBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root has no container layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupBottomImplSealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params during inflation. Attaching is done by
        // the addView that follows, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.xpopup_bottom_impl_seal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupBottomImplSealBinding bind(@NonNull View rootView) {
        // Updated just before each lookup, so they name whichever child was being searched for
        // when a break happens.
        int id;
        String missingView;
        // Any failed lookup jumps past the return to the throw that follows this block.
        missingId: {
            id = R.id.iv_seal;
            missingView = "ivSeal";
            // The search covers rootView and everything under it. The first lookup to return null
            // stops the chain, so later children are not checked.
            ImageView ivSeal = rootView.findViewById(id);
            if (ivSeal == null) {
                break missingId;
            }

            id = R.id.ll_seal_bg;
            missingView = "llSealBg";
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

            // The root cast fails with ClassCastException if bind is handed a tree whose top view
            // is not a LinearLayout.
            return new XpopupBottomImplSealBinding((LinearLayout) rootView, ivSeal, llSealBg, recyclerView,
                    tvCancel, tvTitle, vvDivider);
        }
        // For example, a layout without iv_seal fails on the first lookup, and the message ends
        // with "ivSeal".
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}

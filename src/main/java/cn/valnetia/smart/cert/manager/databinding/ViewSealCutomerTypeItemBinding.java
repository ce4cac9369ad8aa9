/*
 * Keeps typed references to the four child views of the view_seal_cutomer_type_item layout, whose
 * root is a ConstraintLayout. Both inflate overloads inflate that layout and pass the root to
 * bind. bind looks up each child by ID and fails with the name of the first one absent, then lets
 * the private constructor store them all once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewSealCutomerTypeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSealEdit;

    @NonNull
    public final LinearLayout llSealTip;

    /**
     * Bound as found; nothing here sets an adapter or layout manager, so the caller must attach
     * both before the list shows items.
     */
    @NonNull
    public final RecyclerView rvSeal;

    @NonNull
    public final TextView tvCutomerTitle;

    private ViewSealCutomerTypeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSealEdit, @NonNull LinearLayout llSealTip,
            @NonNull RecyclerView rvSeal, @NonNull TextView tvCutomerTitle) {
        this.rootView = rootView;
        this.ivSealEdit = ivSealEdit;
        this.llSealTip = llSealTip;
        this.rvSeal = rvSeal;
        this.tvCutomerTitle = tvCutomerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSealCutomerTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSealCutomerTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.view_seal_cutomer_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSealCutomerTypeItemBinding bind(@NonNull View rootView) {
        String missingName;
        // Lookups run in the order ivSealEdit, llSealTip, rvSeal, tvCutomerTitle; a layout missing
        // both ll_seal_tip and rv_seal gives a message naming only llSealTip.
        missingId: {
            ImageView ivSealEdit = (ImageView) rootView.findViewById(R.id.iv_seal_edit);
            if (ivSealEdit == null) {
                missingName = "ivSealEdit";
                break missingId;
            }

            LinearLayout llSealTip = (LinearLayout) rootView.findViewById(R.id.ll_seal_tip);
            if (llSealTip == null) {
                missingName = "llSealTip";
                break missingId;
            }

            RecyclerView rvSeal = (RecyclerView) rootView.findViewById(R.id.rv_seal);
            if (rvSeal == null) {
                missingName = "rvSeal";
                break missingId;
            }

            TextView tvCutomerTitle = (TextView) rootView.findViewById(R.id.tv_cutomer_title);
            if (tvCutomerTitle == null) {
                missingName = "tvCutomerTitle";
                break missingId;
            }

            // Throws ClassCastException if the view handed to bind has a root other than
            // ConstraintLayout.
            return new ViewSealCutomerTypeItemBinding((ConstraintLayout) rootView, ivSealEdit,
                    llSealTip, rvSeal, tvCutomerTitle);
        }
        // Only reachable after a break, so missingName is always assigned before concat uses it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

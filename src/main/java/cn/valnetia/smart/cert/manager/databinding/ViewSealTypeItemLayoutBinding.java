/*
 * Wraps the view_seal_type_item_layout layout, whose ConstraintLayout root holds one RecyclerView
 * that bind looks up by ID and stores beside the root, failing if it is absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewSealTypeItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSeal;

    private ViewSealTypeItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSeal) {
        this.rootView = rootView;
        this.rvSeal = rvSeal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSealTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSealTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root that parent's layout
        // params; addView attaches it afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_seal_type_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSealTypeItemLayoutBinding bind(@NonNull View rootView) {
        // With a single required view, no labeled block is needed; the null check throws at once
        // with the name rvSeal.
        RecyclerView rvSeal = (RecyclerView) rootView.findViewById(R.id.rv_seal);
        if (rvSeal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rvSeal"));
        }
        // The root cast throws ClassCastException if the view passed to bind is not a
        // ConstraintLayout.
        return new ViewSealTypeItemLayoutBinding((ConstraintLayout) rootView, rvSeal);
    }
}

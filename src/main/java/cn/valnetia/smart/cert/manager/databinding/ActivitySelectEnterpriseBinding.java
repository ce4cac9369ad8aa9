/*
 * Binds the activity_select_enterprise layout, rooted at a ConstraintLayout, into an instance
 * holding two Buttons, a LinearLayout, a RecyclerView and a TitleBar. The inflate overloads
 * produce the tree and pass it to bind, which looks each view up by ID in a fixed order. bind
 * returns an instance only when all five exist, and otherwise throws NullPointerException naming
 * the first missing one.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivitySelectEnterpriseBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    /**
     * Bound from R.id.linearLayout4, which must be a LinearLayout or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private; instances come only from bind, which has already rejected null views.
     */
    private ActivitySelectEnterpriseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnOk, @NonNull LinearLayout linearLayout4, @NonNull RecyclerView rvList,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.linearLayout4 = linearLayout4;
        this.rvList = rvList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params are created from the XML root's layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this layout's root; attaching is done
        // by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_enterprise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectEnterpriseBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is not found.
        int id;
        String missingName;
        // If R.id.btnOk is missing, the break after the second step reaches the throw with
        // missingName "btnOk".
        missingId: {
            id = R.id.btnCancel;
            missingName = "btnCancel";
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOk;
            missingName = "btnOk";
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            missingName = "linearLayout4";
            LinearLayout linearLayout4 = rootView.findViewById(id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.rvList;
            missingName = "rvList";
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.titleBar;
            missingName = "titleBar";
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only after five successful lookups; the cast requires rootView to be a
            // ConstraintLayout.
            return new ActivitySelectEnterpriseBinding((ConstraintLayout) rootView, btnCancel, btnOk, linearLayout4,
                    rvList, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

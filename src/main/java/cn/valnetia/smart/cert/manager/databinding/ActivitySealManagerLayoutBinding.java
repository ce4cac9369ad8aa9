/*
 * Binds the activity_seal_manager_layout layout, whose root is a ConstraintLayout, into an
 * instance exposing a LinearLayout, a RecyclerView and a TitleBar as non-null fields. inflate
 * builds the tree and calls bind. bind finds each view by ID in order and throws
 * NullPointerException naming the first one that is absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivitySealManagerLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llNoSeal;

    @NonNull
    public final RecyclerView rvSeal;

    @NonNull
    public final TitleBar titleBar;

    private ActivitySealManagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llNoSeal,
            @NonNull RecyclerView rvSeal, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.llNoSeal = llNoSeal;
        this.rvSeal = rvSeal;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySealManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySealManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, then adds to parent by hand, so bind gets this layout's root, not
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_seal_manager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySealManagerLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is not found.
        int id;
        String missingName;
        // For example, if R.id.rvSeal is absent, the first lookup passes, the second breaks, and
        // the throw reports "rvSeal".
        missingId: {
            id = R.id.llNoSeal;
            missingName = "llNoSeal";
            LinearLayout llNoSeal = rootView.findViewById(id);
            if (llNoSeal == null) {
                break missingId;
            }

            id = R.id.rvSeal;
            missingName = "rvSeal";
            RecyclerView rvSeal = rootView.findViewById(id);
            if (rvSeal == null) {
                break missingId;
            }

            id = R.id.title_bar;
            missingName = "titleBar";
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // All three views were found; rootView must be a ConstraintLayout or this cast throws
            // ClassCastException.
            return new ActivitySealManagerLayoutBinding((ConstraintLayout) rootView, llNoSeal, rvSeal, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

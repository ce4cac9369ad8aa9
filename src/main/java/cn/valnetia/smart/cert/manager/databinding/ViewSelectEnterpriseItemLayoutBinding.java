/*
 * Keeps typed references to the two child views of the view_select_enterprise_item_layout layout,
 * an ImageView and an AppCompatTextView under a LinearLayout root. The inflate overloads inflate
 * the layout and pass the root to bind. bind looks up both children by ID, throws with the name of
 * the first missing one and otherwise builds the binding through the private constructor.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewSelectEnterpriseItemLayoutBinding implements ViewBinding {
    /**
     * Reached through getRoot, which narrows the interface's View return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final AppCompatTextView tvItemTitle;

    private ViewSelectEnterpriseItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLine, @NonNull AppCompatTextView tvItemTitle) {
        this.rootView = rootView;
        this.ivLine = ivLine;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout params without
        // attaching it; addView then attaches it only on request.
        View root = inflater.inflate(R.layout.view_select_enterprise_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectEnterpriseItemLayoutBinding bind(@NonNull View rootView) {
        String missingName;
        // ivLine is checked before tvItemTitle, so a layout missing both is reported as missing
        // ivLine.
        missingId: {
            ImageView ivLine = (ImageView) rootView.findViewById(R.id.iv_line);
            if (ivLine == null) {
                missingName = "ivLine";
                break missingId;
            }

            AppCompatTextView tvItemTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_item_title);
            if (tvItemTitle == null) {
                missingName = "tvItemTitle";
                break missingId;
            }

            // The cast throws ClassCastException when bind receives a root other than a
            // LinearLayout, even though both child lookups succeeded.
            return new ViewSelectEnterpriseItemLayoutBinding((LinearLayout) rootView, ivLine,
                    tvItemTitle);
        }
        // Only a break reaches this throw, so missingName is always set, giving for example
        // "Missing required view with ID: tvItemTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

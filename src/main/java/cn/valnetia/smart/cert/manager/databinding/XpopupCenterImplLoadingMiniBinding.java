/*
 * Binds the small loading popup layout, a LinearLayout root holding a LoadingView and a title
 * TextView. The inflate overloads inflate the layout without attaching it, attach it to a parent
 * only when asked, and then hand it to bind, which finds both views or throws before any instance
 * exists.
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

import cn.valnetia.custom.xpopup.widget.LoadingView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupCenterImplLoadingMiniBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView loadview;

    @NonNull
    public final TextView tvTitle;

    private XpopupCenterImplLoadingMiniBinding(@NonNull LinearLayout rootView,
            @NonNull LoadingView loadview, @NonNull TextView tvTitle) {
        // Runs only from bind, after both lookups succeeded, so neither field is null.
        this.rootView = rootView;
        this.loadview = loadview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupCenterImplLoadingMiniBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplLoadingMiniBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater returns the layout root itself; attaching is left
        // to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.xpopup_center_impl_loading_mini, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplLoadingMiniBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if that view is missing.
        String missingId;
        // If the loadview lookup fails, tv_title is never searched and the message ends in
        // "loadview"; the return inside the block runs only when both views are found.
        missingId: {
            missingId = "loadview";
            LoadingView loadview = rootView.findViewById(R.id.loadview);
            if (loadview == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs rootView to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new XpopupCenterImplLoadingMiniBinding((LinearLayout) rootView, loadview,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the six child views of the view_seal_item_layout layout under its ConstraintLayout root to
 * typed final fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind finds each child by ID, stops at the first that is absent and throws with its field name.
 * When all six are found, the private constructor stores them once, together with the root.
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
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewSealItemLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as ConstraintLayout rather than the plain View of the ViewBinding
     * interface.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSeal;

    @NonNull
    public final LinearLayout llSealBg;

    /**
     * A separate LinearLayout from llSealBg; each has its own ID, so the two fields never refer to
     * the same view.
     */
    @NonNull
    public final LinearLayout llSealType;

    @NonNull
    public final TextView tvSealDesc;

    @NonNull
    public final TextView tvSealTit;

    @NonNull
    public final TextView tvSealType;

    private ViewSealItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSeal, @NonNull LinearLayout llSealBg,
            @NonNull LinearLayout llSealType, @NonNull TextView tvSealDesc,
            @NonNull TextView tvSealTit, @NonNull TextView tvSealType) {
        this.rootView = rootView;
        this.ivSeal = ivSeal;
        this.llSealBg = llSealBg;
        this.llSealType = llSealType;
        this.tvSealDesc = tvSealDesc;
        this.tvSealTit = tvSealTit;
        this.tvSealType = tvSealType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSealItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSealItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while false defers attaching; addView attaches only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_seal_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSealItemLayoutBinding bind(@NonNull View rootView) {
        String missingName;
        // Checks run ivSeal, llSealBg, llSealType, tvSealDesc, tvSealTit, tvSealType; if
        // ll_seal_type is absent, the message names llSealType and the three TextViews are never
        // looked up.
        missingId: {
            ImageView ivSeal = (ImageView) rootView.findViewById(R.id.iv_seal);
            if (ivSeal == null) {
                missingName = "ivSeal";
                break missingId;
            }

            LinearLayout llSealBg = (LinearLayout) rootView.findViewById(R.id.ll_seal_bg);
            if (llSealBg == null) {
                missingName = "llSealBg";
                break missingId;
            }

            LinearLayout llSealType = (LinearLayout) rootView.findViewById(R.id.ll_seal_type);
            if (llSealType == null) {
                missingName = "llSealType";
                break missingId;
            }

            TextView tvSealDesc = (TextView) rootView.findViewById(R.id.tv_seal_desc);
            if (tvSealDesc == null) {
                missingName = "tvSealDesc";
                break missingId;
            }

            TextView tvSealTit = (TextView) rootView.findViewById(R.id.tv_seal_tit);
            if (tvSealTit == null) {
                missingName = "tvSealTit";
                break missingId;
            }

            TextView tvSealType = (TextView) rootView.findViewById(R.id.tv_seal_type);
            if (tvSealType == null) {
                missingName = "tvSealType";
                break missingId;
            }

            // The root cast throws ClassCastException when bind gets a tree whose root is not a
            // ConstraintLayout.
            return new ViewSealItemLayoutBinding((ConstraintLayout) rootView, ivSeal, llSealBg,
                    llSealType, tvSealDesc, tvSealTit, tvSealType);
        }
        // Reached only by a break, so the message names exactly one missing view, such as "Missing
        // required view with ID: tvSealTit".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

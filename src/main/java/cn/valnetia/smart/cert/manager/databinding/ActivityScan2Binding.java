/*
 * Binds the activity_scan2 layout into an instance with typed non-null fields: a ConstraintLayout
 * root holding two ImageViews and a TitleBar. The inflate overloads build the tree and delegate to
 * bind. bind looks up the three views by ID in order and throws NullPointerException naming the
 * first absent one.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityScan2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.scan_iv; selectIv likewise comes from R.id.select_iv.
     */
    @NonNull
    public final ImageView scanIv;

    @NonNull
    public final ImageView selectIv;

    @NonNull
    public final TitleBar titleBar;

    private ActivityScan2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView scanIv,
            @NonNull ImageView selectIv, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.scanIv = scanIv;
        this.selectIv = selectIv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScan2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScan2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached below only when asked, so bind always receives the
        // layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_scan2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * R.id.title_bar has one value app-wide, but the lookup is scoped to rootView, so only this
     * layout's title bar is bound.
     */
    @NonNull
    public static ActivityScan2Binding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first view that is not found.
        int id;
        String missingName;
        // Each step records its id and name before the lookup; if R.id.select_iv is missing, the
        // break leaves missingName as "selectIv".
        missingId: {
            id = R.id.scan_iv;
            missingName = "scanIv";
            ImageView scanIv = rootView.findViewById(id);
            if (scanIv == null) {
                break missingId;
            }

            id = R.id.select_iv;
            missingName = "selectIv";
            ImageView selectIv = rootView.findViewById(id);
            if (selectIv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            missingName = "titleBar";
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Only reached when all three lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivityScan2Binding((ConstraintLayout) rootView, scanIv, selectIv, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}

/*
 * Binds the partial shadow popup layout, a FrameLayout root holding one VerticalRecyclerView. The
 * inflate overloads inflate the layout, attach it to a parent only when asked, and then call bind.
 * bind finds the list or throws, and the instance keeps both views in final fields.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupPartShadowPopupViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    private XpopupPartShadowPopupViewBinding(@NonNull FrameLayout rootView,
            @NonNull VerticalRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupPartShadowPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupPartShadowPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the FrameLayout itself; a true flag
        // attaches it through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.xpopup_part_shadow_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupPartShadowPopupViewBinding bind(@NonNull View rootView) {
        // With only one required view, a single null check replaces the labeled block the other
        // bindings use; the exception names the field "recyclerView".
        VerticalRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
        }
        // The cast needs the bound root to be a FrameLayout; other types throw ClassCastException.
        return new XpopupPartShadowPopupViewBinding((FrameLayout) rootView, recyclerView);
    }
}

/*
 * Wraps the xpopup_bottom_impl_list_isuse layout, which bind requires to contain a
 * VerticalRecyclerView and a cancel text view. inflate creates the tree from the layout resource
 * and passes the root to bind. bind resolves the two IDs in order and returns a holder only when
 * both are present; otherwise it throws a NullPointerException naming the missing one.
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

import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupBottomImplListIsuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  private XpopupBottomImplListIsuseBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBottomImplListIsuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomImplListIsuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Any attaching is done by the addView call that
    // follows.
    View root = inflater.inflate(R.layout.xpopup_bottom_impl_list_isuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomImplListIsuseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With only two lookups, a root with neither view reports recyclerView, because that search
    // runs first and breaks out before tvCancel is tried.
    missingId: {
      id = R.id.recyclerView;
      missingId = "recyclerView";
      VerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new XpopupBottomImplListIsuseBinding((LinearLayout) rootView, recyclerView, tvCancel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

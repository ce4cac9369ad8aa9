/*
 * Holds one inflated item layout and gives typed access to its list view and title text view, each
 * found once. Both inflate overloads load the layout and pass its root to bind. bind builds the
 * object only when every required child is present, and otherwise throws naming the first one that
 * is absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCustomTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSeal;

  @NonNull
  public final TextView tvCustomListTit;

  private ViewCustomTypeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSeal, @NonNull TextView tvCustomListTit) {
    this.rootView = rootView;
    this.rvSeal = rvSeal;
    this.tvCustomListTit = tvCustomListTit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.view_custom_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTypeItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so a break leaves the failing field's name; if
      // rv_seal exists but tv_custom_list_tit does not, the message ends in tvCustomListTit.
      missingId = "rvSeal";
      RecyclerView rvSeal = rootView.findViewById(R.id.rv_seal);
      if (rvSeal == null) {
        break missingId;
      }

      missingId = "tvCustomListTit";
      TextView tvCustomListTit = rootView.findViewById(R.id.tv_custom_list_tit);
      if (tvCustomListTit == null) {
        break missingId;
      }

      return new ViewCustomTypeItemLayoutBinding((ConstraintLayout) rootView, rvSeal,
          tvCustomListTit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

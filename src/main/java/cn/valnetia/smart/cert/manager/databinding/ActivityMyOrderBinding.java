/*
 * Connects the activity_my_order layout to typed view references. Inflation through either inflate
 * overload feeds the resulting root into bind. bind resolves llNoOrder, rvList and titleBar in
 * that order and returns an instance holding them and the root; if one lookup fails, nothing is
 * built and an exception names that view.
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

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNoOrder;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNoOrder, @NonNull RecyclerView rvList,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llNoOrder = llNoOrder;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without a
    // parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "llNoOrder";
      LinearLayout llNoOrder = rootView.findViewById(R.id.ll_no_order);
      if (llNoOrder == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all three lookups succeeded.
      return new ActivityMyOrderBinding((ConstraintLayout) rootView, llNoOrder, rvList, titleBar);
    }
    // NullPointerException is thrown rather than returning null, so callers never receive a
    // partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

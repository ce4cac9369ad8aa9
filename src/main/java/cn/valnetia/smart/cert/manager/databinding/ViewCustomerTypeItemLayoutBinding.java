/*
 * Binds an item layout that holds a list view and a hint text view. The inflate overloads produce
 * the root view and forward it to bind. bind resolves both children by ID and constructs the
 * binding, or throws naming the first child it could not find.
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

public final class ViewCustomerTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCustomer;

  @NonNull
  public final TextView tvCustomerListHint;

  private ViewCustomerTypeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCustomer, @NonNull TextView tvCustomerListHint) {
    this.rootView = rootView;
    this.rvCustomer = rvCustomer;
    this.tvCustomerListHint = tvCustomerListHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false and adding afterwards keeps the parent's layout params
    // while the caller decides whether to attach.
    View root = inflater.inflate(R.layout.view_customer_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerTypeItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first null; with rv_customer missing,
      // tv_customer_list_hint is never searched and the message names rvCustomer.
      missingId = "rvCustomer";
      RecyclerView rvCustomer = rootView.findViewById(R.id.rv_customer);
      if (rvCustomer == null) {
        break missingId;
      }

      missingId = "tvCustomerListHint";
      TextView tvCustomerListHint = rootView.findViewById(R.id.tv_customer_list_hint);
      if (tvCustomerListHint == null) {
        break missingId;
      }

      return new ViewCustomerTypeItemLayoutBinding((ConstraintLayout) rootView, rvCustomer,
          tvCustomerListHint);
    }
    // Reached only through a break, so missingId holds the name that was set just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one customer item layout, giving typed access to three text views and one plain view, each
 * looked up once. The inflate overloads load the layout without attaching it, optionally add it to
 * the parent afterwards, and pass the root to bind. bind checks the four children in declared
 * order and either returns a binding holding all of them or throws naming the first that is
 * absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCustomerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurrentCustomerLabel;

  /**
   * Typed as AppCompatTextView, so the view found under tv_customer_name must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCustomerName;

  @NonNull
  public final TextView tvGoBind;

  @NonNull
  public final View vLine;

  private ViewCustomerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCurrentCustomerLabel, @NonNull AppCompatTextView tvCustomerName,
      @NonNull TextView tvGoBind, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCurrentCustomerLabel = tvCurrentCustomerLabel;
    this.tvCustomerName = tvCustomerName;
    this.tvGoBind = tvGoBind;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to resolve against, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_customer_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomerItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    missingId: {
      // The four lookups stop at the first miss; if only v_line is absent, the first three succeed
      // and the exception names vLine.
      missingId = "tvCurrentCustomerLabel";
      TextView tvCurrentCustomerLabel = rootView.findViewById(R.id.tv_current_customer_label);
      if (tvCurrentCustomerLabel == null) {
        break missingId;
      }

      missingId = "tvCustomerName";
      AppCompatTextView tvCustomerName = rootView.findViewById(R.id.tv_customer_name);
      if (tvCustomerName == null) {
        break missingId;
      }

      missingId = "tvGoBind";
      TextView tvGoBind = rootView.findViewById(R.id.tv_go_bind);
      if (tvGoBind == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new ViewCustomerItemLayoutBinding((ConstraintLayout) rootView, tvCurrentCustomerLabel,
          tvCustomerName, tvGoBind, vLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

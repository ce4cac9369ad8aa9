/*
 * Binds the three child views of the order pay item layout, a background ConstraintLayout and two
 * TextViews, under its root ConstraintLayout. Both inflate overloads end in bind, which resolves
 * the children by ID in order and throws naming the first missing one.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewOrderPayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView tvPirce;

  @NonNull
  public final TextView tvTitle;

  private ViewOrderPayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull TextView tvPirce, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.tvPirce = tvPirce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout parameters; the addView
    // below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderPayItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "clBg";
      ConstraintLayout clBg = rootView.findViewById(R.id.cl_bg);
      if (clBg == null) {
        break missingId;
      }

      missingId = "tvPirce";
      TextView tvPirce = rootView.findViewById(R.id.tv_pirce);
      if (tvPirce == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ViewOrderPayItemBinding((ConstraintLayout) rootView, clBg, tvPirce, tvTitle);
    }
    // E.g. a tree with cl_bg and tv_pirce but no tv_title throws with the message ending in
    // tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_custom_item_layout layout: a ConstraintLayout root holding an AppCompatTextView,
 * two TextViews and a plain View. inflate builds the layout, optionally attaches it, and then
 * passes the root to bind. bind looks up the four children in declaration order. It throws a
 * NullPointerException naming the first absent one, and only when all four are present does it
 * call the private constructor.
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

public final class ViewCustomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as an AppCompatTextView, so the view with the tvCustomName ID must be of that type
   * or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvCustomName;

  @NonNull
  public final TextView tvGoBinder;

  @NonNull
  public final TextView tvThisCustom;

  @NonNull
  public final View vLine;

  /**
   * Private; bind calls it only after every child has been found.
   */
  private ViewCustomItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCustomName, @NonNull TextView tvGoBinder,
      @NonNull TextView tvThisCustom, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvCustomName = tvCustomName;
    this.tvGoBinder = tvGoBinder;
    this.tvThisCustom = tvThisCustom;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. When
    // attachToParent is true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_custom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.tvCustomName;
      AppCompatTextView tvCustomName = rootView.findViewById(id);
      if (tvCustomName == null) {
        missingName = "tvCustomName";
        break missingId;
      }

      id = R.id.tvGoBinder;
      TextView tvGoBinder = rootView.findViewById(id);
      if (tvGoBinder == null) {
        missingName = "tvGoBinder";
        break missingId;
      }

      id = R.id.tvThisCustom;
      TextView tvThisCustom = rootView.findViewById(id);
      if (tvThisCustom == null) {
        missingName = "tvThisCustom";
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        missingName = "vLine";
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ViewCustomItemLayoutBinding((ConstraintLayout) rootView, tvCustomName, tvGoBinder,
          tvThisCustom, vLine);
    }
    // missingName always holds the field name assigned just before the break that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

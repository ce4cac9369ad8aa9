/*
 * Binds the view_cert_select_item layout, whose root is a LinearLayout holding a RadioButton, a
 * TextView and a View. inflate builds the layout and passes its root to bind. bind looks up the
 * three children in order and either returns the binding or throws, naming the first missing one.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCertSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after confirming that none of the three children is null.
   */
  private ViewCertSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelect, @NonNull TextView tvText, @NonNull View vLine) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvText = tvText;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; a true attachToParent
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cert_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertSelectItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.rb_select;
      RadioButton rbSelect = rootView.findViewById(id);
      if (rbSelect == null) {
        missingName = "rbSelect";
        break missingId;
      }

      id = cn.valnetia.lib.base.R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        missingName = "tvText";
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        missingName = "vLine";
        break missingId;
      }

      // Runs only after all three lookups found a view.
      return new ViewCertSelectItemBinding((LinearLayout) rootView, rbSelect, tvText, vLine);
    }
    // missingName always holds the name set just before the break that led here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

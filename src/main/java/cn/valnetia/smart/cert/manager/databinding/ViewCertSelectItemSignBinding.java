/*
 * Binds the view_cert_select_item_sign layout: a LinearLayout root with a RadioButton and a
 * TextView. inflate builds the layout and hands its root to bind. bind finds both children or
 * throws a NullPointerException naming the first missing one.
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

public final class ViewCertSelectItemSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSelect;

  @NonNull
  public final TextView tvText;

  /**
   * Called only from bind once both children are known to be present.
   */
  private ViewCertSelectItemSignBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSelect, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rbSelect = rbSelect;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertSelectItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertSelectItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not parent, comes back;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_cert_select_item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertSelectItemSignBinding bind(@NonNull View rootView) {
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

      // Reached only when both lookups succeeded.
      return new ViewCertSelectItemSignBinding((LinearLayout) rootView, rbSelect, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

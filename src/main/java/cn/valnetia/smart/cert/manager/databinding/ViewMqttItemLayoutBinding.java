/*
 * Binds the Mqtt item layout, a ConstraintLayout root, to two text views, tvCustomName and tvTime.
 * inflate builds the tree and hands its root to bind. bind finds both views by ID and throws on
 * the first one absent, so an instance always holds both.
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

import cn.valnetia.lib.base.R;

public final class ViewMqttItemLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvTime;

  private ViewMqttItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCustomName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCustomName = tvCustomName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMqttItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMqttItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, execution reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_mqtt_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMqttItemLayoutBinding bind(@NonNull View rootView) {
    String name;
    // tvCustomName is checked first, so a layout lacking both IDs reports tvCustomName.
    missingId: {
      name = "tvCustomName";
      TextView tvCustomName = rootView.findViewById(R.id.tv_custom_name);
      if (tvCustomName == null) {
        break missingId;
      }

      name = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; passing one of its
      // children fails here.
      return new ViewMqttItemLayoutBinding((ConstraintLayout) rootView, tvCustomName, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

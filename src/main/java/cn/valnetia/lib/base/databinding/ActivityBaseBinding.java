/*
 * Typed access to the activity_base layout. inflate adds the layout's views straight into a
 * caller's container. bind then looks up the required toolbar under that container and wraps the
 * container and the toolbar together.
 */
package cn.valnetia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.ui.widget.CustomActionBar;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomActionBar toolbar;

  private ActivityBaseBinding(@NonNull View rootView, @NonNull CustomActionBar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is added into parent rather than returned, so the binding's root is parent itself,
   * not a new view. A null parent fails before inflating, with a NullPointerException naming it.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_base, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    missingId: {
      CustomActionBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }
      return new ActivityBaseBinding(rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

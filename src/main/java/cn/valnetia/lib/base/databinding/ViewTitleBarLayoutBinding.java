/*
 * Typed handle over the view_title_bar_layout layout, a LinearLayoutCompat root holding a plain
 * View and a TitleBar. The inflate overloads build the tree and pass it to bind, which finds both
 * children by ID and keeps them with the root in final fields.
 */
package cn.valnetia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;
import cn.valnetia.lib.ui.titlebar.TitleBar;

public final class ViewTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View immersionStatusBarView;

  @NonNull
  public final TitleBar titleBar;

  private ViewTitleBarLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View immersionStatusBarView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.immersionStatusBarView = immersionStatusBarView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here, and attaching happens next.
    // attachToParent true with a null parent therefore ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.view_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarLayoutBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    // immersionStatusBarView is looked up first, so a layout lacking both children reports that
    // name rather than titleBar.
    missingId: {
      View immersionStatusBarView = rootView.findViewById(R.id.immersion_status_bar_view);
      if (immersionStatusBarView == null) {
        missingId = "immersionStatusBarView";
        break missingId;
      }
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      // The root must be a LinearLayoutCompat; otherwise this cast throws ClassCastException after
      // both lookups pass.
      return new ViewTitleBarLayoutBinding((LinearLayoutCompat) rootView, immersionStatusBarView,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

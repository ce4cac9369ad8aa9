/*
 * Binds the help layout's RecyclerView and TitleBar to typed fields. inflate builds the layout
 * from R.layout.activity_help and passes the root to bind. bind checks both ids in order and
 * throws on the first one missing; getRoot returns the top ConstraintLayout.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No adapter or layout manager is set here; the caller must attach them before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rvHelpList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHelpList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvHelpList = rvHelpList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the first missing view before leaving the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.rvHelpList;
      RecyclerView rvHelpList = rootView.findViewById(id);
      if (rvHelpList == null) {
        missingId = "rvHelpList";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      return new ActivityHelpBinding((ConstraintLayout) rootView, rvHelpList, titleBar);
    }
    // Example: without title_bar the message reads "Missing required view with ID: titleBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

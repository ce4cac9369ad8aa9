/*
 * Typed handle over the base_custom_action_bar layout, whose root is a ConstraintLayout holding
 * three TextViews, two nested ConstraintLayouts and two plain Views. Either inflate overload
 * creates the layout and passes it to bind. bind finds all seven child views by ID and keeps them
 * in public final fields, so callers need no further lookups.
 */
package cn.valnetia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class BaseCustomActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ConstraintLayout commonTitleContainer;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final View tvHeaderBottomDiver;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each lookup has succeeded, which keeps all
   * seven fields non-null.
   */
  private BaseCustomActionBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ConstraintLayout commonTitleContainer, @NonNull ConstraintLayout titleLayout,
      @NonNull View topView, @NonNull View tvHeaderBottomDiver, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.commonTitleContainer = commonTitleContainer;
    this.titleLayout = titleLayout;
    this.topView = topView;
    this.tvHeaderBottomDiver = tvHeaderBottomDiver;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can use parent's layout params without
    // adding the view; attaching is done by hand afterwards. A true attachToParent therefore needs
    // a non-null parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_custom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCustomActionBarBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    // Lookups run in field order, so when several IDs are absent the error names the earliest,
    // e.g. back before tvTitle. findViewById also matches rootView itself as well as any
    // descendant.
    missingId: {
      TextView back = rootView.findViewById(R.id.back);
      if (back == null) {
        missingId = "back";
        break missingId;
      }
      ConstraintLayout commonTitleContainer = rootView.findViewById(R.id.common_title_container);
      if (commonTitleContainer == null) {
        missingId = "commonTitleContainer";
        break missingId;
      }
      ConstraintLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        missingId = "titleLayout";
        break missingId;
      }
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        missingId = "topView";
        break missingId;
      }
      View tvHeaderBottomDiver = rootView.findViewById(R.id.tv_header_bottom_diver);
      if (tvHeaderBottomDiver == null) {
        missingId = "tvHeaderBottomDiver";
        break missingId;
      }
      TextView tvRight = rootView.findViewById(R.id.tv_right);
      if (tvRight == null) {
        missingId = "tvRight";
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // This cast is reached only after all lookups pass. It throws ClassCastException if bind is
      // handed a root that is not a ConstraintLayout.
      return new BaseCustomActionBarBinding((ConstraintLayout) rootView, back, commonTitleContainer,
          titleLayout, topView, tvHeaderBottomDiver, tvRight, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main screen layout, whose root is a LinearLayout, to five typed fields: one
 * FrameLayout and four LinearLayouts. inflate builds the layout and passes its root to bind. bind
 * looks up each id in turn and throws a NullPointerException naming the first field not found;
 * otherwise it constructs the immutable binding.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llTabBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMain,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llHome, @NonNull LinearLayout llMine,
      @NonNull LinearLayout llTabBar) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.llCategory = llCategory;
    this.llHome = llHome;
    this.llMine = llMine;
    this.llTabBar = llTabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than parent is returned, then attaches
    // by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A miss breaks to the throw below, and success returns from inside the block. missingId
    // always holds the name of the lookup being tried.
    missingId: {
      missingId = "flMain";
      FrameLayout flMain = (FrameLayout) rootView.findViewById(R.id.fl_main);
      if (flMain == null) {
        break missingId;
      }

      missingId = "llCategory";
      LinearLayout llCategory = (LinearLayout) rootView.findViewById(R.id.ll_category);
      if (llCategory == null) {
        break missingId;
      }

      missingId = "llHome";
      LinearLayout llHome = (LinearLayout) rootView.findViewById(R.id.ll_home);
      if (llHome == null) {
        break missingId;
      }

      missingId = "llMine";
      LinearLayout llMine = (LinearLayout) rootView.findViewById(R.id.ll_mine);
      if (llMine == null) {
        break missingId;
      }

      missingId = "llTabBar";
      LinearLayout llTabBar = (LinearLayout) rootView.findViewById(R.id.ll_tab_bar);
      if (llTabBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails with a ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, flMain, llCategory, llHome, llMine,
          llTabBar);
    }
    // Names the field, not the resource id; for example, a missing ll_home gives "Missing required
    // view with ID: llHome".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

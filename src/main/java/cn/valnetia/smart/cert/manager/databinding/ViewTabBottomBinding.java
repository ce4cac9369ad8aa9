/*
 * Binds the four LinearLayouts of the view_tab_bottom layout, whose root is itself a LinearLayout.
 * Both inflate methods create the layout without attaching it through the inflater and then call
 * bind on the new root. The bind method checks the four IDs in order and throws on the first one
 * that is missing. getRoot returns the layout's own root.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.liveness.personal.R;

/**
 * 底部bar，适用于有多个主界面需要切换
 */
public final class ViewTabBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final LinearLayout llTabBar;

  private ViewTabBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llMine, @NonNull LinearLayout llTabBar) {
    this.rootView = rootView;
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
  public static ViewTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no parent to be resolved against, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent supplies only layout params. Attaching happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tab_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabBottomBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    String missingName;
    missingId: {
      missingName = "llCategory";
      LinearLayout llCategory = rootView.findViewById(R.id.ll_category);
      if (llCategory == null) {
        break missingId;
      }

      missingName = "llHome";
      LinearLayout llHome = rootView.findViewById(R.id.ll_home);
      if (llHome == null) {
        break missingId;
      }

      missingName = "llMine";
      LinearLayout llMine = rootView.findViewById(R.id.ll_mine);
      if (llMine == null) {
        break missingId;
      }

      missingName = "llTabBar";
      LinearLayout llTabBar = rootView.findViewById(R.id.ll_tab_bar);
      if (llTabBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. It runs only after all four lookups
      // succeed, so a root of another class fails with ClassCastException.
      return new ViewTabBottomBinding((LinearLayout) rootView, llCategory, llHome, llMine, llTabBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

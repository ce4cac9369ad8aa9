/*
 * Maps the activity_my_enterprise layout onto typed fields: a LinearLayout, a RecyclerView and a
 * TitleBar, plus the ConstraintLayout root returned by getRoot. Both inflate methods inflate the
 * layout and delegate to bind, which is also the entry point for a root inflated elsewhere. bind
 * is the only place an instance is built, so every instance holds non-null references to all three
 * views.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityMyEnterpriseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llIsues;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyEnterpriseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llIsues, @NonNull RecyclerView rvList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llIsues = llIsues;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_enterprise, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEnterpriseBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "llIsues";
      LinearLayout llIsues = rootView.findViewById(R.id.ll_isues);
      if (llIsues == null) {
        break missingId;
      }

      missingId = "rvList";
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMyEnterpriseBinding((ConstraintLayout) rootView, llIsues, rvList,
          titleBar);
    }
    // Only reached by a break; the message names the first lookup that returned null, for example
    // rvList when rv_list is absent but ll_isues was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

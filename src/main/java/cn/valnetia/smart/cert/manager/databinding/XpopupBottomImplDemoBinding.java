/*
 * Binds the xpopup_bottom_impl_demo layout to seven final fields: the LinearLayout root plus six
 * required children, one of which is an ImageView named ivSeal. inflate builds the tree, adds it
 * to a parent only when asked, and passes the result to bind. bind is the one place that enforces
 * the layout's shape: every child must be found by ID before the private constructor runs.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupBottomImplDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeal;

  @NonNull
  public final LinearLayout llSealBg;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field is typed as View, so a divider of any widget class passes the lookup.
   */
  @NonNull
  public final View vvDivider;

  private XpopupBottomImplDemoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeal,
      @NonNull LinearLayout llSealBg, @NonNull VerticalRecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.ivSeal = ivSeal;
    this.llSealBg = llSealBg;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBottomImplDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomImplDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching it, so it can take the parent's
    // layout parameters. When attachToParent is true, addView attaches it as a separate step.
    View root = inflater.inflate(R.layout.xpopup_bottom_impl_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomImplDemoBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // ivSeal is checked first, so a layout missing both ivSeal and tvTitle reports "Missing
    // required view with ID: ivSeal". Nothing is constructed on any failure path.
    missingId: {
      id = R.id.ivSeal;
      missingId = "ivSeal";
      ImageView ivSeal = rootView.findViewById(id);
      if (ivSeal == null) {
        break missingId;
      }

      id = R.id.llSealBg;
      missingId = "llSealBg";
      LinearLayout llSealBg = rootView.findViewById(id);
      if (llSealBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      VerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vvDivider;
      missingId = "vvDivider";
      View vvDivider = rootView.findViewById(id);
      if (vvDivider == null) {
        break missingId;
      }

      // The constructor receives the six resolved children in declaration order. The cast throws
      // if the root is not a LinearLayout.
      return new XpopupBottomImplDemoBinding((LinearLayout) rootView, ivSeal, llSealBg, recyclerView,
          tvCancel, tvTitle, vvDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the xpopup_bottom_impl_cause layout, resolving a container, a VerticalRecyclerView, cancel
 * and title text views, and a divider into final fields. inflate creates the tree from that layout
 * and always finishes in bind, so both entry points share the same ID checks. bind checks five IDs
 * in a fixed order and never builds a partial holder. Either every field is set, or a
 * NullPointerException names the first ID that was not found.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.VerticalRecyclerView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupBottomImplCauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSealBg;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * The type is plain View, so any view carrying the vvDivider ID satisfies the lookup.
   */
  @NonNull
  public final View vvDivider;

  private XpopupBottomImplCauseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSealBg, @NonNull VerticalRecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull View vvDivider) {
    this.rootView = rootView;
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
  public static XpopupBottomImplCauseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomImplCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_bottom_impl_cause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomImplCauseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The checks run in this order: llSealBg, recyclerView, tvCancel, tvTitle, vvDivider. If both
    // tvCancel and vvDivider are absent, the message names only tvCancel, because the break
    // happens there first.
    missingId: {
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

      // This cast requires the root passed to bind to be a LinearLayout.
      return new XpopupBottomImplCauseBinding((LinearLayout) rootView, llSealBg, recyclerView,
          tvCancel, tvTitle, vvDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

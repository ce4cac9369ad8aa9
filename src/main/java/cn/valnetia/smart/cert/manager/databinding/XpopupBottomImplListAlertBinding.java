/*
 * Maps the xpopup_bottom_impl_list_alert layout onto a VerticalRecyclerView and three text views
 * held in final fields. Both inflate overloads funnel into bind. bind finds each child by ID,
 * stops at the first one that is missing, and reports that ID in a NullPointerException instead of
 * returning a partly filled holder.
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

public final class XpopupBottomImplListAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvTit and tvTitle are two distinct IDs. Each is looked up on its own and both are required.
   */
  @NonNull
  public final TextView tvTit;

  @NonNull
  public final TextView tvTitle;

  private XpopupBottomImplListAlertBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvTit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvTit = tvTit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBottomImplListAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomImplListAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the value handed to bind is always the
    // inflated layout root.
    View root = inflater.inflate(R.layout.xpopup_bottom_impl_list_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomImplListAlertBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookup order is recyclerView, tvCancel, tvTit, tvTitle. If only tvTitle is absent, the
    // first three searches succeed and the exception message ends in "tvTitle".
    missingId: {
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

      id = R.id.tvTit;
      missingId = "tvTit";
      TextView tvTit = rootView.findViewById(id);
      if (tvTit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new XpopupBottomImplListAlertBinding((LinearLayout) rootView, recyclerView, tvCancel,
          tvTit, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

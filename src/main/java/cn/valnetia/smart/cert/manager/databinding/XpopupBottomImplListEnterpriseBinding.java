/*
 * Binds the xpopup_bottom_impl_list_enterprise layout to cancel, OK and title text views and a
 * WheelView from the contrarywind wheel library. inflate builds the layout and hands the root to
 * bind. bind checks the four IDs in turn and constructs the holder only when every one resolves.
 * The holder's fields are final and it returns the root from getRoot.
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

import cn.valnetia.smart.cert.manager.R;

import com.contrarywind.view.WheelView;

public final class XpopupBottomImplListEnterpriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view found under the wheelview ID is assigned to a WheelView variable. The layout must
   * declare that ID on a WheelView, or the assignment throws ClassCastException inside bind.
   */
  @NonNull
  public final WheelView wheelview;

  private XpopupBottomImplListEnterpriseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull WheelView wheelview) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBottomImplListEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomImplListEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true, the root is added to
    // the parent as a separate step, so the returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.xpopup_bottom_impl_list_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomImplListEnterpriseBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // tvCancel is searched first and wheelview last. A root missing tvOk breaks out with missingId
    // "tvOk" and never reaches the later lookups.
    missingId: {
      id = R.id.tvCancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelview;
      missingId = "wheelview";
      WheelView wheelview = rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      // This cast requires the root passed to bind to be a LinearLayout.
      return new XpopupBottomImplListEnterpriseBinding((LinearLayout) rootView, tvCancel, tvOk,
          tvTitle, wheelview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

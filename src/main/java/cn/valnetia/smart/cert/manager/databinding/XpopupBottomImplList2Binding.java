/*
 * Exposes the children of the xpopup_bottom_impl_list2 layout as typed final fields: a
 * VerticalRecyclerView, four text views (cancel, data, description, title) and a divider. The
 * inflate overloads only create the view tree; bind does all of the ID resolution. A holder is
 * therefore returned only when all six views exist under the given root.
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

public final class XpopupBottomImplList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vvDivider;

  private XpopupBottomImplList2Binding(@NonNull LinearLayout rootView,
      @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvData, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull View vvDivider) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvData = tvData;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBottomImplList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The caller must add getRoot to a container if it
    // is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBottomImplList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachment off keeps the returned view equal to the
    // layout root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.xpopup_bottom_impl_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBottomImplList2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Six lookups run in order: recyclerView, tvCancel, tvData, tvDesc, tvTitle, vvDivider. For
    // instance, if tvData is missing, the three earlier lookups succeed, the break leaves
    // missingId as "tvData", and the last three IDs are never searched.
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

      id = R.id.tvData;
      missingId = "tvData";
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      // Reached only after every lookup returned non-null. The root must be a LinearLayout for
      // this cast to succeed.
      return new XpopupBottomImplList2Binding((LinearLayout) rootView, recyclerView, tvCancel,
          tvData, tvDesc, tvTitle, vvDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

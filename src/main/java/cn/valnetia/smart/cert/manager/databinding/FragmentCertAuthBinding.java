/*
 * Binds the fragment_cert_auth layout, a ConstraintLayout holding a RecyclerView and a
 * LinearLayout, so code can reach both as fields. inflate builds the tree, and bind looks up the
 * two children and builds the binding only if both exist.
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

import cn.valnetia.smart.cert.manager.R;

public final class FragmentCertAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authList;

  @NonNull
  public final LinearLayout llNodata;

  private FragmentCertAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authList, @NonNull LinearLayout llNodata) {
    this.rootView = rootView;
    this.authList = authList;
    this.llNodata = llNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout is inflated standalone; code that has a container can pass it to the
   * three-argument overload to get matching layout params.
   */
  @NonNull
  public static FragmentCertAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cert_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertAuthBinding bind(@NonNull View rootView) {
    // Each step records the name of the view looked up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "authList";
      // authList is checked first, so a layout missing both children reports "authList"; ll_nodata
      // is looked up only after authList is found.
      RecyclerView authList = rootView.findViewById(R.id.authList);
      if (authList == null) {
        break missingId;
      }

      missingId = "llNodata";
      LinearLayout llNodata = rootView.findViewById(R.id.ll_nodata);
      if (llNodata == null) {
        break missingId;
      }

      // The root cast must succeed too; a root of another type throws ClassCastException rather
      // than the NullPointerException below.
      return new FragmentCertAuthBinding((ConstraintLayout) rootView, authList, llNodata);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

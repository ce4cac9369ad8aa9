/*
 * Gives typed access to the seven views of the activity_create_enterprise4 layout, keeping each
 * one in a final field. Both inflate overloads end in bind, which can also be given an existing
 * root; it resolves each id in order and throws on the first one missing. An instance therefore
 * exists only when every view was found and the root is a ConstraintLayout.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityCreateEnterprise4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivEnterpriseId;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Despite its ll prefix this is a ConstraintLayout, and bind requires the view with this id to
   * be one.
   */
  @NonNull
  public final ConstraintLayout llEnterpriseId;

  @NonNull
  public final LinearLayout llEnterpriseIdMould;

  @NonNull
  public final ScrollView svList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private ActivityCreateEnterprise4Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivEnterpriseId, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout llEnterpriseId, @NonNull LinearLayout llEnterpriseIdMould,
      @NonNull ScrollView svList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivEnterpriseId = ivEnterpriseId;
    this.llBottom = llBottom;
    this.llEnterpriseId = llEnterpriseId;
    this.llEnterpriseIdMould = llEnterpriseIdMould;
    this.svList = svList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActivityCreateEnterprise4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEnterprise4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true flag then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_create_enterprise4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEnterprise4Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labeled block with one exit: the first failed lookup names its field in missingId and breaks
    // to the throw, so with both svList and title_bar absent only svList is reported.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        missingId = "btnSubmit";
        break missingId;
      }

      id = R.id.ivEnterpriseId;
      ImageView ivEnterpriseId = rootView.findViewById(id);
      if (ivEnterpriseId == null) {
        missingId = "ivEnterpriseId";
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        missingId = "llBottom";
        break missingId;
      }

      id = R.id.llEnterpriseId;
      ConstraintLayout llEnterpriseId = rootView.findViewById(id);
      if (llEnterpriseId == null) {
        missingId = "llEnterpriseId";
        break missingId;
      }

      id = R.id.llEnterpriseIdMould;
      LinearLayout llEnterpriseIdMould = rootView.findViewById(id);
      if (llEnterpriseIdMould == null) {
        missingId = "llEnterpriseIdMould";
        break missingId;
      }

      id = R.id.svList;
      ScrollView svList = rootView.findViewById(id);
      if (svList == null) {
        missingId = "svList";
        break missingId;
      }

      // The XML id title_bar is reported as titleBar if absent.
      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even
      // though all seven lookups passed.
      return new ActivityCreateEnterprise4Binding((ConstraintLayout) rootView, btnSubmit,
          ivEnterpriseId, llBottom, llEnterpriseId, llEnterpriseIdMould, svList, titleBar);
    }
    // Reached only by a break, so missingId is always assigned before the message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

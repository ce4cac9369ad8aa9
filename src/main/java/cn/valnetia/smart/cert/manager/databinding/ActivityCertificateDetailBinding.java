/*
 * Gives typed access to three views of the activity_certificate_detail layout, the LinearLayout
 * contentLayout, the Button revokeBtn and a TitleBar, under a root ConstraintLayout. inflate
 * inflates the layout unattached and passes its root to bind, which resolves all three ids or
 * throws.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityCertificateDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button revokeBtn;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCertificateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull Button revokeBtn, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.revokeBtn = revokeBtn;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; the addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_certificate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateDetailBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The first null lookup breaks out of this block with missingId naming it; later ids are not
    // checked.
    missingId: {
      missingId = "contentLayout";
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "revokeBtn";
      Button revokeBtn = (Button) rootView.findViewById(R.id.revokeBtn);
      if (revokeBtn == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCertificateDetailBinding((ConstraintLayout) rootView, contentLayout,
          revokeBtn, titleBar);
    }
    // E.g. a layout with no revokeBtn id fails with "Missing required view with ID: revokeBtn",
    // and title_bar is then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_webcert_apply layout, giving typed access to a button, a check box, a title
 * bar, a text view and a LinearLayout named webview beneath a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves the five children in a fixed order and builds the binding
 * only when all are present.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityWebcertApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbApplyLicense;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTextName;

  @NonNull
  public final LinearLayout webview;

  /**
   * Private: only bind, after checking every view, can create an instance, so no field is ever
   * null.
   */
  private ActivityWebcertApplyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull CheckBox cbApplyLicense, @NonNull TitleBar titleBar, @NonNull TextView tvTextName,
      @NonNull LinearLayout webview) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbApplyLicense = cbApplyLicense;
    this.titleBar = titleBar;
    this.tvTextName = tvTextName;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebcertApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebcertApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding to it is left to the check
    // below so the returned view is the new root.
    View root = inflater.inflate(R.layout.activity_webcert_apply, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebcertApplyBinding bind(@NonNull View rootView) {
    // Each step records the name of the view looked up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "btnOk";
      // The reported name is the field name; here it matches the id name R.id.btnOk, whereas for
      // R.id.title_bar the message says titleBar.
      Button btnOk = rootView.findViewById(R.id.btnOk);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "cbApplyLicense";
      CheckBox cbApplyLicense = rootView.findViewById(R.id.cbApplyLicense);
      if (cbApplyLicense == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvTextName";
      TextView tvTextName = rootView.findViewById(R.id.tvTextName);
      if (tvTextName == null) {
        break missingId;
      }

      missingId = "webview";
      LinearLayout webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the NullPointerException below.
      return new ActivityWebcertApplyBinding((ConstraintLayout) rootView, btnOk, cbApplyLicense,
          titleBar, tvTextName, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

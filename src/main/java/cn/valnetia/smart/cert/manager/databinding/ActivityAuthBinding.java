/*
 * Gives typed access to the ten views of the activity_auth layout, among them two buttons, three
 * CustomEditText fields, a GridLayout and a ScrollView, all beneath a root ConstraintLayout.
 * inflate builds the layout and passes its root to bind, and bind also accepts a root inflated by
 * other means. Each of the ten ids is resolved before the constructor runs, so callers can use any
 * field without null checks; one missing id aborts the whole bind with a NullPointerException.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CustomEditText etAuthPhone;

  @NonNull
  public final CustomEditText etCertCn;

  @NonNull
  public final CustomEditText etCertValidity;

  @NonNull
  public final GridLayout glSeal;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull CustomEditText etAuthPhone,
      @NonNull CustomEditText etCertCn, @NonNull CustomEditText etCertValidity,
      @NonNull GridLayout glSeal, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollView3,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etAuthPhone = etAuthPhone;
    this.etCertCn = etCertCn;
    this.etCertValidity = etCertValidity;
    this.glSeal = glSeal;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.scrollView3 = scrollView3;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root; with true the inflater
    // would return parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // Manual attach after inflation; callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Labeled block used as an early exit: each lookup first records its field name in missingId,
    // then breaks out if findViewById returned null.
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSubmit";
      Button btnSubmit = (Button) rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "etAuthPhone";
      // The cast requires the view with this id to be a CustomEditText, else ClassCastException is
      // thrown rather than the missing-view error.
      CustomEditText etAuthPhone = (CustomEditText) rootView.findViewById(R.id.et_auth_phone);
      if (etAuthPhone == null) {
        break missingId;
      }

      missingId = "etCertCn";
      CustomEditText etCertCn = (CustomEditText) rootView.findViewById(R.id.et_cert_cn);
      if (etCertCn == null) {
        break missingId;
      }

      missingId = "etCertValidity";
      CustomEditText etCertValidity =
          (CustomEditText) rootView.findViewById(R.id.et_cert_validity);
      if (etCertValidity == null) {
        break missingId;
      }

      missingId = "glSeal";
      GridLayout glSeal = (GridLayout) rootView.findViewById(R.id.glSeal);
      if (glSeal == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "linearLayout2";
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      missingId = "scrollView3";
      ScrollView scrollView3 = (ScrollView) rootView.findViewById(R.id.scrollView3);
      if (scrollView3 == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to ConstraintLayout, which throws if the
      // layout root is another type.
      return new ActivityAuthBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          etAuthPhone, etCertCn, etCertValidity, glSeal, linearLayout, linearLayout2, scrollView3,
          titleBar);
    }
    // The message names the first absent field, e.g. a layout without glSeal yields "Missing
    // required view with ID: glSeal" and the four later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides the typed views of the activity_password_update layout: a commit button, five
 * CustomEditText fields and a TitleBar on a ConstraintLayout root. The inflate overloads turn the
 * layout resource into a root view and hand it to bind, and bind can also be called on its own
 * with a root inflated by other code. bind finds each required view in a fixed order and builds
 * the binding only when none is absent; otherwise it throws, naming the first view it could not
 * find.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityPasswordUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomEditText etOldPass;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CustomEditText etPasswordCommit;

  @NonNull
  public final CustomEditText etPhone;

  @NonNull
  public final CustomEditText etVcode;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that bind is the only way to obtain an instance, keeping the non-null guarantee on
   * all eight references.
   */
  private ActivityPasswordUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull CustomEditText etOldPass,
      @NonNull CustomEditText etPassword, @NonNull CustomEditText etPasswordCommit,
      @NonNull CustomEditText etPhone, @NonNull CustomEditText etVcode,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etOldPass = etOldPass;
    this.etPassword = etPassword;
    this.etPasswordCommit = etPasswordCommit;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password_update, parent, false);
    // When true, parent must be supplied; the root is added as its last child after inflation, and
    // the root itself, not the parent, is still what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordUpdateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnCommit";
      Button btnCommit = rootView.findViewById(R.id.btn_commit);
      if (btnCommit == null) {
        break missingId;
      }

      missingId = "etOldPass";
      // findViewById searches the root and its descendants, so et_old_pass may sit at any depth; a
      // null result means no view with that id exists under this root.
      CustomEditText etOldPass = rootView.findViewById(R.id.et_old_pass);
      if (etOldPass == null) {
        break missingId;
      }

      missingId = "etPassword";
      CustomEditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "etPasswordCommit";
      CustomEditText etPasswordCommit = rootView.findViewById(R.id.et_password_commit);
      if (etPasswordCommit == null) {
        break missingId;
      }

      missingId = "etPhone";
      CustomEditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "etVcode";
      CustomEditText etVcode = rootView.findViewById(R.id.et_vcode);
      if (etVcode == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, control falls through to the return and the throw below is
      // skipped.
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPasswordUpdateBinding((ConstraintLayout) rootView, btnCommit, etOldPass,
          etPassword, etPasswordCommit, etPhone, etVcode, titleBar);
    }
    // For example, a root lacking et_password_commit, with the earlier views present, throws
    // "Missing required view with ID: etPasswordCommit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_password_reset layout to typed fields for its commit button, five
 * CustomEditText inputs and its TitleBar. Any inflate call produces a root and forwards it to
 * bind, while code holding a root from elsewhere calls bind directly. bind resolves the seven
 * views one by one in a fixed order and calls the private constructor only once all seven are
 * found, so each field of a returned instance is non-null. Nothing is cached between calls; each
 * bind runs fresh lookups and returns a new instance.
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

public final class ActivityPasswordResetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout given to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomEditText resetOldPassword;

  @NonNull
  public final CustomEditText resetPassword;

  @NonNull
  public final CustomEditText resetPasswordCommit;

  @NonNull
  public final CustomEditText resetPhone;

  @NonNull
  public final CustomEditText resetVcode;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull CustomEditText resetOldPassword,
      @NonNull CustomEditText resetPassword, @NonNull CustomEditText resetPasswordCommit,
      @NonNull CustomEditText resetPhone, @NonNull CustomEditText resetVcode,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.resetOldPassword = resetOldPassword;
    this.resetPassword = resetPassword;
    this.resetPasswordCommit = resetPasswordCommit;
    this.resetPhone = resetPhone;
    this.resetVcode = resetVcode;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs to search.
    View root = inflater.inflate(R.layout.activity_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordResetBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the remaining
    // lookups and the constructor.
    missingId: {
      missingId = "btnCommit";
      Button btnCommit = rootView.findViewById(R.id.btn_commit);
      if (btnCommit == null) {
        break missingId;
      }

      missingId = "resetOldPassword";
      CustomEditText resetOldPassword = rootView.findViewById(R.id.reset_old_password);
      if (resetOldPassword == null) {
        break missingId;
      }

      missingId = "resetPassword";
      CustomEditText resetPassword = rootView.findViewById(R.id.reset_password);
      if (resetPassword == null) {
        break missingId;
      }

      missingId = "resetPasswordCommit";
      CustomEditText resetPasswordCommit = rootView.findViewById(R.id.reset_password_commit);
      if (resetPasswordCommit == null) {
        break missingId;
      }

      missingId = "resetPhone";
      CustomEditText resetPhone = rootView.findViewById(R.id.reset_phone);
      if (resetPhone == null) {
        break missingId;
      }

      // Checked sixth: if both reset_phone and reset_vcode were absent, the exception would name
      // resetPhone only, since the earlier lookup breaks first.
      missingId = "resetVcode";
      CustomEditText resetVcode = rootView.findViewById(R.id.reset_vcode);
      if (resetVcode == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; the argument order must match the
      // constructor's parameter order, since several parameters share the CustomEditText type and
      // a swap would still compile.
      return new ActivityPasswordResetBinding((ConstraintLayout) rootView, btnCommit,
          resetOldPassword, resetPassword, resetPasswordCommit, resetPhone, resetVcode, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

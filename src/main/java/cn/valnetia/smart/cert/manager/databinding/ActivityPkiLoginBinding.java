/*
 * Binds the activity_pki_login layout, whose root is a LinearLayout rather than a ConstraintLayout
 * as in the other bindings. inflate creates the tree and passes its root to bind. bind finds
 * fourteen child views by ID, among them a ConstraintLayout held as authLogo, a RadioGroup, a
 * RecyclerView and a CustomActionBar toolbar. The private constructor runs only after every lookup
 * has returned a view, so each public field is non-null for the life of the binding.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.widget.CustomActionBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityPkiLoginBinding implements ViewBinding {
  /**
   * Typed LinearLayout so that getRoot returns it with that type and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested ConstraintLayout found by ID like any other child. It is a different object from the
   * root.
   */
  @NonNull
  public final ConstraintLayout authLogo;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivOldIcon;

  @NonNull
  public final ImageView ivQrloginIcon;

  @NonNull
  public final LinearLayout llSelectCert;

  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final RecyclerView rvQrloginCert;

  @NonNull
  public final CustomActionBar toolbar;

  @NonNull
  public final TextView tvOldTitle;

  @NonNull
  public final TextView tvQrloginSelect;

  @NonNull
  public final TextView tvQrloginTitle;

  @NonNull
  public final TextView tvQrloginTitle2;

  @NonNull
  public final View vLine;

  /**
   * Reached only from bind after all fourteen lookups succeeded. It stores the references
   * unchanged.
   */
  private ActivityPkiLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout authLogo, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull ImageView ivOldIcon, @NonNull ImageView ivQrloginIcon,
      @NonNull LinearLayout llSelectCert, @NonNull RadioGroup rgSelect,
      @NonNull RecyclerView rvQrloginCert, @NonNull CustomActionBar toolbar,
      @NonNull TextView tvOldTitle, @NonNull TextView tvQrloginSelect,
      @NonNull TextView tvQrloginTitle, @NonNull TextView tvQrloginTitle2, @NonNull View vLine) {
    this.rootView = rootView;
    this.authLogo = authLogo;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ivOldIcon = ivOldIcon;
    this.ivQrloginIcon = ivQrloginIcon;
    this.llSelectCert = llSelectCert;
    this.rgSelect = rgSelect;
    this.rvQrloginCert = rvQrloginCert;
    this.toolbar = toolbar;
    this.tvOldTitle = tvOldTitle;
    this.tvQrloginSelect = tvQrloginSelect;
    this.tvQrloginTitle = tvQrloginTitle;
    this.tvQrloginTitle2 = tvQrloginTitle2;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkiLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkiLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pki_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkiLoginBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "authLogo";
      ConstraintLayout authLogo = rootView.findViewById(R.id.auth_logo);
      if (authLogo == null) {
        break missingId;
      }

      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSubmit";
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "ivOldIcon";
      ImageView ivOldIcon = rootView.findViewById(R.id.iv_old_icon);
      if (ivOldIcon == null) {
        break missingId;
      }

      missingId = "ivQrloginIcon";
      ImageView ivQrloginIcon = rootView.findViewById(R.id.iv_qrlogin_icon);
      if (ivQrloginIcon == null) {
        break missingId;
      }

      missingId = "llSelectCert";
      LinearLayout llSelectCert = rootView.findViewById(R.id.ll_select_cert);
      if (llSelectCert == null) {
        break missingId;
      }

      missingId = "rgSelect";
      RadioGroup rgSelect = rootView.findViewById(R.id.rg_select);
      if (rgSelect == null) {
        break missingId;
      }

      missingId = "rvQrloginCert";
      RecyclerView rvQrloginCert = rootView.findViewById(R.id.rv_qrlogin_cert);
      if (rvQrloginCert == null) {
        break missingId;
      }

      missingId = "toolbar";
      CustomActionBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvOldTitle";
      TextView tvOldTitle = rootView.findViewById(R.id.tv_old_title);
      if (tvOldTitle == null) {
        break missingId;
      }

      missingId = "tvQrloginSelect";
      TextView tvQrloginSelect = rootView.findViewById(R.id.tv_qrlogin_select);
      if (tvQrloginSelect == null) {
        break missingId;
      }

      missingId = "tvQrloginTitle";
      TextView tvQrloginTitle = rootView.findViewById(R.id.tv_qrlogin_title);
      if (tvQrloginTitle == null) {
        break missingId;
      }

      // A separate ID from tv_qrlogin_title, and both must be present for bind to succeed.
      missingId = "tvQrloginTitle2";
      TextView tvQrloginTitle2 = rootView.findViewById(R.id.tv_qrlogin_title2);
      if (tvQrloginTitle2 == null) {
        break missingId;
      }

      // The only field typed as plain View, so a view of any kind that carries v_line passes this
      // check.
      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so a tree whose root
      // is some other view type cannot be bound here.
      return new ActivityPkiLoginBinding((LinearLayout) rootView, authLogo, btnCancel, btnSubmit,
          ivOldIcon, ivQrloginIcon, llSelectCert, rgSelect, rvQrloginCert, toolbar, tvOldTitle,
          tvQrloginSelect, tvQrloginTitle, tvQrloginTitle2, vLine);
    }
    // Reached only through a break. It reports the field name of the first required view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_pin_modify layout. inflate creates the tree and bind looks up the commit
 * button, the title bar and three CustomEditText fields named regOldpin, regNewpin and
 * regNewpinCommit. The private constructor stores them only after all five are found, and the root
 * is cast to ConstraintLayout and exposed through getRoot.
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

public final class ActivityPinModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomEditText regNewpin;

  @NonNull
  public final CustomEditText regNewpinCommit;

  @NonNull
  public final CustomEditText regOldpin;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPinModifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCommit,
      @NonNull CustomEditText regNewpin, @NonNull CustomEditText regNewpinCommit,
      @NonNull CustomEditText regOldpin, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.regNewpin = regNewpin;
    this.regNewpinCommit = regNewpinCommit;
    this.regOldpin = regOldpin;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pin_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinModifyBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnCommit";
      Button btnCommit = rootView.findViewById(R.id.btn_commit);
      if (btnCommit == null) {
        break missingId;
      }

      missingId = "regNewpin";
      CustomEditText regNewpin = rootView.findViewById(R.id.reg_newpin);
      if (regNewpin == null) {
        break missingId;
      }

      missingId = "regNewpinCommit";
      CustomEditText regNewpinCommit = rootView.findViewById(R.id.reg_newpin_commit);
      if (regNewpinCommit == null) {
        break missingId;
      }

      missingId = "regOldpin";
      CustomEditText regOldpin = rootView.findViewById(R.id.reg_oldpin);
      if (regOldpin == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new ActivityPinModifyBinding((ConstraintLayout) rootView, btnCommit, regNewpin,
          regNewpinCommit, regOldpin, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

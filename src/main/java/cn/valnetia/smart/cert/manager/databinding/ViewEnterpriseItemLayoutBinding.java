/*
 * Wraps one inflated enterprise item layout and gives typed access to its three buttons, two
 * linear layouts and four text views. Both inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up every required child by ID once and stores the
 * results in final fields. If any child is absent it throws instead of returning a partial object,
 * so a built instance always has all nine references set.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewEnterpriseItemLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDetail;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llOu;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStatus;

  private ViewEnterpriseItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgain, @NonNull Button btnContinue, @NonNull Button btnDetail,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llOu, @NonNull AppCompatTextView tvDate,
      @NonNull TextView tvLogo, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnContinue = btnContinue;
    this.btnDetail = btnDetail;
    this.llDate = llDate;
    this.llOu = llOu;
    this.tvDate = tvDate;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterpriseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent, while the parent still supplies layout params. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_enterprise_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterpriseItemLayoutBinding bind(@NonNull View rootView) {
    String name;
    // The label lets each failed lookup jump straight to the throw. name is set before every
    // lookup, so it holds the first missing field: if btn_again is found but btn_continue is not,
    // the message ends in btnContinue.
    missingId: {
      name = "btnAgain";
      Button btnAgain = rootView.findViewById(R.id.btn_again);
      if (btnAgain == null) {
        break missingId;
      }

      name = "btnContinue";
      Button btnContinue = rootView.findViewById(R.id.btn_continue);
      if (btnContinue == null) {
        break missingId;
      }

      name = "btnDetail";
      Button btnDetail = rootView.findViewById(R.id.btn_detail);
      if (btnDetail == null) {
        break missingId;
      }

      name = "llDate";
      LinearLayout llDate = rootView.findViewById(R.id.ll_date);
      if (llDate == null) {
        break missingId;
      }

      name = "llOu";
      LinearLayout llOu = rootView.findViewById(R.id.ll_ou);
      if (llOu == null) {
        break missingId;
      }

      name = "tvDate";
      AppCompatTextView tvDate = rootView.findViewById(R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      name = "tvLogo";
      TextView tvLogo = rootView.findViewById(R.id.tv_logo);
      if (tvLogo == null) {
        break missingId;
      }

      name = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      name = "tvStatus";
      AppCompatTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast means a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ViewEnterpriseItemLayoutBinding((ConstraintLayout) rootView, btnAgain, btnContinue,
          btnDetail, llDate, llOu, tvDate, tvLogo, tvName, tvStatus);
    }
    // Names the missing view by its field name, not its resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

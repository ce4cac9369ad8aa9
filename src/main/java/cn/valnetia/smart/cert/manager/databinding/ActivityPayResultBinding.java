/*
 * Wraps the activity_pay_result layout in typed references to four buttons, an ImageView, a
 * TitleBar and two TextViews. Inflation through either inflate method ends in bind, which is also
 * usable directly on an existing root. bind looks up the eight views in declaration order, stops
 * at the first one that is not found and throws with its name. Otherwise it returns a new instance
 * whose public final fields point at those views for the caller to configure.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnGoCert;

  @NonNull
  public final Button btnLookList;

  @NonNull
  public final Button btnRestPay;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTit;

  /**
   * Called only from bind with views already checked for null; the fields are assigned once and
   * never reassigned.
   */
  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnGoCert, @NonNull Button btnLookList, @NonNull Button btnRestPay,
      @NonNull ImageView ivIcon, @NonNull TitleBar titleBar, @NonNull TextView tvDesc,
      @NonNull TextView tvTit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoCert = btnGoCert;
    this.btnLookList = btnLookList;
    this.btnRestPay = btnRestPay;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvDesc = tvDesc;
    this.tvTit = tvTit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the attach branch below cannot run
    // from this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    String missingId;
    // Holds the name of the view currently being looked up; it is only read by the throw after the
    // labeled block.
    missingId: {
      missingId = "btnClose";
      Button btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnGoCert";
      Button btnGoCert = rootView.findViewById(R.id.btn_go_cert);
      if (btnGoCert == null) {
        break missingId;
      }

      missingId = "btnLookList";
      Button btnLookList = rootView.findViewById(R.id.btn_look_list);
      if (btnLookList == null) {
        break missingId;
      }

      missingId = "btnRestPay";
      Button btnRestPay = rootView.findViewById(R.id.btn_rest_pay);
      if (btnRestPay == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // titleBar is looked up after the buttons and image, so its name is reported only when all
      // five earlier views exist.
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvTit";
      TextView tvTit = rootView.findViewById(R.id.tv_tit);
      if (tvTit == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root element would fail here with
      // ClassCastException even though every lookup succeeded.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, btnClose, btnGoCert,
          btnLookList, btnRestPay, ivIcon, titleBar, tvDesc, tvTit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

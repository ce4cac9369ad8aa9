/*
 * Looks up the views of the activity_person_order layout and holds them as typed fields, so
 * callers reach each one without searching the tree again. Either inflate overload builds the
 * layout and passes the new root to bind. bind finds every required view by ID, stops at the first
 * one that is absent, and only then calls the private constructor. An instance therefore exists
 * only when all twenty-four child views were found. The root is kept as a ConstraintLayout and
 * handed out by getRoot, and every field is final, so the binding reflects the tree as it stood
 * when bind ran.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityPersonOrderBinding implements ViewBinding {
  /**
   * Private, so callers get the root through getRoot as the ViewBinding contract asks. Its
   * ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CheckBox cbApplyLicense;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInputCoupon;

  @NonNull
  public final LinearLayout llShowCoupon;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCardid;

  @NonNull
  public final TextView tvCardidLable;

  @NonNull
  public final TextView tvCertType;

  @NonNull
  public final TextView tvCertTypeLable;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponVerify;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvCustomLable;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvIsuse;

  @NonNull
  public final TextView tvIsuseLable;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvSumPrice;

  @NonNull
  public final TextView tvTextName;

  @NonNull
  public final View vLine;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null. The constructor just stores the references.
   */
  private ActivityPersonOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull CheckBox cbApplyLicense, @NonNull EditText etCoupon, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llInputCoupon, @NonNull LinearLayout llShowCoupon,
      @NonNull RecyclerView rvPayType, @NonNull RecyclerView rvPrice, @NonNull TitleBar titleBar,
      @NonNull TextView tvCardid, @NonNull TextView tvCardidLable, @NonNull TextView tvCertType,
      @NonNull TextView tvCertTypeLable, @NonNull TextView tvCouponCount,
      @NonNull TextView tvCouponVerify, @NonNull TextView tvCustom, @NonNull TextView tvCustomLable,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvIsuse, @NonNull TextView tvIsuseLable,
      @NonNull TextView tvOrderCount, @NonNull TextView tvSumPrice, @NonNull TextView tvTextName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cbApplyLicense = cbApplyLicense;
    this.etCoupon = etCoupon;
    this.llBottom = llBottom;
    this.llInputCoupon = llInputCoupon;
    this.llShowCoupon = llShowCoupon;
    this.rvPayType = rvPayType;
    this.rvPrice = rvPrice;
    this.titleBar = titleBar;
    this.tvCardid = tvCardid;
    this.tvCardidLable = tvCardidLable;
    this.tvCertType = tvCertType;
    this.tvCertTypeLable = tvCertTypeLable;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponVerify = tvCouponVerify;
    this.tvCustom = tvCustom;
    this.tvCustomLable = tvCustomLable;
    this.tvInfoTitle = tvInfoTitle;
    this.tvIsuse = tvIsuse;
    this.tvIsuseLable = tvIsuseLable;
    this.tvOrderCount = tvOrderCount;
    this.tvSumPrice = tvSumPrice;
    this.tvTextName = tvTextName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_order, parent, false);
    // The view is added by hand only when asked. attachToParent true therefore needs a non-null
    // parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonOrderBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnPay";
      Button btnPay = rootView.findViewById(R.id.btn_pay);
      if (btnPay == null) {
        break missingId;
      }

      missingId = "cbApplyLicense";
      CheckBox cbApplyLicense = rootView.findViewById(R.id.cb_apply_license);
      if (cbApplyLicense == null) {
        break missingId;
      }

      missingId = "etCoupon";
      EditText etCoupon = rootView.findViewById(R.id.et_coupon);
      if (etCoupon == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "llInputCoupon";
      LinearLayout llInputCoupon = rootView.findViewById(R.id.ll_input_coupon);
      if (llInputCoupon == null) {
        break missingId;
      }

      missingId = "llShowCoupon";
      LinearLayout llShowCoupon = rootView.findViewById(R.id.ll_show_coupon);
      if (llShowCoupon == null) {
        break missingId;
      }

      missingId = "rvPayType";
      RecyclerView rvPayType = rootView.findViewById(R.id.rv_pay_type);
      if (rvPayType == null) {
        break missingId;
      }

      missingId = "rvPrice";
      RecyclerView rvPrice = rootView.findViewById(R.id.rv_price);
      if (rvPrice == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCardid";
      TextView tvCardid = rootView.findViewById(R.id.tv_cardid);
      if (tvCardid == null) {
        break missingId;
      }

      missingId = "tvCardidLable";
      TextView tvCardidLable = rootView.findViewById(R.id.tv_cardid_lable);
      if (tvCardidLable == null) {
        break missingId;
      }

      missingId = "tvCertType";
      TextView tvCertType = rootView.findViewById(R.id.tv_cert_type);
      if (tvCertType == null) {
        break missingId;
      }

      missingId = "tvCertTypeLable";
      TextView tvCertTypeLable = rootView.findViewById(R.id.tv_cert_type_lable);
      if (tvCertTypeLable == null) {
        break missingId;
      }

      missingId = "tvCouponCount";
      TextView tvCouponCount = rootView.findViewById(R.id.tv_coupon_count);
      if (tvCouponCount == null) {
        break missingId;
      }

      missingId = "tvCouponVerify";
      TextView tvCouponVerify = rootView.findViewById(R.id.tv_coupon_verify);
      if (tvCouponVerify == null) {
        break missingId;
      }

      missingId = "tvCustom";
      TextView tvCustom = rootView.findViewById(R.id.tv_custom);
      if (tvCustom == null) {
        break missingId;
      }

      missingId = "tvCustomLable";
      TextView tvCustomLable = rootView.findViewById(R.id.tv_custom_lable);
      if (tvCustomLable == null) {
        break missingId;
      }

      missingId = "tvInfoTitle";
      TextView tvInfoTitle = rootView.findViewById(R.id.tv_info_title);
      if (tvInfoTitle == null) {
        break missingId;
      }

      missingId = "tvIsuse";
      TextView tvIsuse = rootView.findViewById(R.id.tv_isuse);
      if (tvIsuse == null) {
        break missingId;
      }

      missingId = "tvIsuseLable";
      TextView tvIsuseLable = rootView.findViewById(R.id.tv_isuse_lable);
      if (tvIsuseLable == null) {
        break missingId;
      }

      missingId = "tvOrderCount";
      TextView tvOrderCount = rootView.findViewById(R.id.tv_order_count);
      if (tvOrderCount == null) {
        break missingId;
      }

      missingId = "tvSumPrice";
      TextView tvSumPrice = rootView.findViewById(R.id.tv_sum_price);
      if (tvSumPrice == null) {
        break missingId;
      }

      missingId = "tvTextName";
      TextView tvTextName = rootView.findViewById(R.id.tv_text_name);
      if (tvTextName == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException unless
      // rootView is itself a ConstraintLayout, such as the root inflated from this layout.
      return new ActivityPersonOrderBinding((ConstraintLayout) rootView, btnPay, cbApplyLicense,
          etCoupon, llBottom, llInputCoupon, llShowCoupon, rvPayType, rvPrice, titleBar, tvCardid,
          tvCardidLable, tvCertType, tvCertTypeLable, tvCouponCount, tvCouponVerify, tvCustom,
          tvCustomLable, tvInfoTitle, tvIsuse, tvIsuseLable, tvOrderCount, tvSumPrice, tvTextName,
          vLine);
    }
    // Reached only through a break. The message carries the field name of the required view that
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

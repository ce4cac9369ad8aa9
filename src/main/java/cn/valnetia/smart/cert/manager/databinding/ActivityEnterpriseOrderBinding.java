/*
 * Holds typed references to the views of the enterprise order layout, found once and then read
 * directly from the public final fields. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up each expected child by resource id and passes them all to the
 * private constructor. A missing view stops the lookup and throws, so a partly filled binding is
 * never returned. getRoot gives back the top ConstraintLayout, which the caller sets as content or
 * adds to a container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.widget.CustomActionBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityEnterpriseOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout: the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final CheckBox cbApplyLicense;

  /**
   * Bound from R.id.ll_bottom. Field names are the ids in camel case, so ll_bottom becomes
   * llBottom and tv_cardid_lable becomes tvCardidLable.
   */
  @NonNull
  public final LinearLayout llBottom;

  /**
   * rvPayType and rvPrice are separate RecyclerViews. No adapter or layout manager is set here, so
   * the caller must supply both before either list shows items.
   */
  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final CustomActionBar toolbar;

  @NonNull
  public final TextView tvCardid;

  @NonNull
  public final TextView tvCardidLable;

  @NonNull
  public final TextView tvCertType;

  @NonNull
  public final TextView tvCertTypeLable;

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

  /**
   * Declared as a plain View, so a view of any class with id vLine satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private ActivityEnterpriseOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull CheckBox cbApplyLicense, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvPayType, @NonNull RecyclerView rvPrice,
      @NonNull CustomActionBar toolbar, @NonNull TextView tvCardid, @NonNull TextView tvCardidLable,
      @NonNull TextView tvCertType, @NonNull TextView tvCertTypeLable, @NonNull TextView tvCustom,
      @NonNull TextView tvCustomLable, @NonNull TextView tvInfoTitle, @NonNull TextView tvIsuse,
      @NonNull TextView tvIsuseLable, @NonNull TextView tvOrderCount, @NonNull TextView tvSumPrice,
      @NonNull TextView tvTextName, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cbApplyLicense = cbApplyLicense;
    this.llBottom = llBottom;
    this.rvPayType = rvPayType;
    this.rvPrice = rvPrice;
    this.toolbar = toolbar;
    this.tvCardid = tvCardid;
    this.tvCardidLable = tvCardidLable;
    this.tvCertType = tvCertType;
    this.tvCertTypeLable = tvCertTypeLable;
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
    // Returns the stored root, so repeated calls yield the same view rather than a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not turned into
    // layout params until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false. The inflater can then build layout
    // params from the parent while still returning the layout root itself instead of the parent.
    View root = inflater.inflate(R.layout.activity_enterprise_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching. If bind throws, the root is already added to parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast before construction throws
   * ClassCastException. It must also contain all nineteen child ids; otherwise a
   * NullPointerException is thrown.
   */
  @NonNull
  public static ActivityEnterpriseOrderBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the first missing view before leaving the block.
    int id;
    // Assigned only on the break paths. It is definitely assigned after the block, because the
    // block can end normally only through its return.
    String missingId;
    // Code after this labeled block runs only through a break, since its last statement returns.
    missingId: {
      id = R.id.btnPay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        missingId = "btnPay";
        break missingId;
      }

      id = R.id.cbApplyLicense;
      CheckBox cbApplyLicense = rootView.findViewById(id);
      if (cbApplyLicense == null) {
        missingId = "cbApplyLicense";
        break missingId;
      }

      // The resource id spelling differs from the field name here. A failure reports "llBottom",
      // not ll_bottom.
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        missingId = "llBottom";
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = rootView.findViewById(id);
      if (rvPayType == null) {
        missingId = "rvPayType";
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = rootView.findViewById(id);
      if (rvPrice == null) {
        missingId = "rvPrice";
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById infers the declared type. A view with this id that is not a CustomActionBar
      // fails with ClassCastException, not the missing-view message.
      CustomActionBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.tv_cardid;
      TextView tvCardid = rootView.findViewById(id);
      if (tvCardid == null) {
        missingId = "tvCardid";
        break missingId;
      }

      id = R.id.tv_cardid_lable;
      TextView tvCardidLable = rootView.findViewById(id);
      if (tvCardidLable == null) {
        missingId = "tvCardidLable";
        break missingId;
      }

      id = R.id.tv_cert_type;
      TextView tvCertType = rootView.findViewById(id);
      if (tvCertType == null) {
        missingId = "tvCertType";
        break missingId;
      }

      id = R.id.tv_cert_type_lable;
      TextView tvCertTypeLable = rootView.findViewById(id);
      if (tvCertTypeLable == null) {
        missingId = "tvCertTypeLable";
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        missingId = "tvCustom";
        break missingId;
      }

      id = R.id.tv_custom_lable;
      TextView tvCustomLable = rootView.findViewById(id);
      if (tvCustomLable == null) {
        missingId = "tvCustomLable";
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        missingId = "tvInfoTitle";
        break missingId;
      }

      id = R.id.tv_isuse;
      TextView tvIsuse = rootView.findViewById(id);
      if (tvIsuse == null) {
        missingId = "tvIsuse";
        break missingId;
      }

      id = R.id.tv_isuse_lable;
      TextView tvIsuseLable = rootView.findViewById(id);
      if (tvIsuseLable == null) {
        missingId = "tvIsuseLable";
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        missingId = "tvOrderCount";
        break missingId;
      }

      id = R.id.tv_sum_price;
      TextView tvSumPrice = rootView.findViewById(id);
      if (tvSumPrice == null) {
        missingId = "tvSumPrice";
        break missingId;
      }

      id = R.id.tv_text_name;
      TextView tvTextName = rootView.findViewById(id);
      if (tvTextName == null) {
        missingId = "tvTextName";
        break missingId;
      }

      id = R.id.vLine;
      // Lookups follow field order. If several views are missing, only the first in this sequence
      // is named, for example btnPay ahead of vLine.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        missingId = "vLine";
        break missingId;
      }

      return new ActivityEnterpriseOrderBinding((ConstraintLayout) rootView, btnPay, cbApplyLicense,
          llBottom, rvPayType, rvPrice, toolbar, tvCardid, tvCardidLable, tvCertType,
          tvCertTypeLable, tvCustom, tvCustomLable, tvInfoTitle, tvIsuse, tvIsuseLable, tvOrderCount,
          tvSumPrice, tvTextName, vLine);
    }
    // Example: a layout lacking tv_sum_price but having every earlier view throws "Missing
    // required view with ID: tvSumPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

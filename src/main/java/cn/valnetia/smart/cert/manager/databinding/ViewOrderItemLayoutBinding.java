/*
 * Holds typed references to the 26 child views of an order item layout: six buttons, a bottom
 * ConstraintLayout, two images, six LinearLayout rows and eleven TextViews, plus the root
 * ConstraintLayout. Both inflate overloads create the tree and pass it to bind, which resolves
 * each child by ID in a fixed order and throws on the first absent one; bind can also be used on a
 * view inflated elsewhere. The private constructor receives the results positionally, so bind and
 * the constructor must list views in the same order.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewOrderItemLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it receives to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding cannot be repointed
   * at another item's views.
   */
  @NonNull
  public final Button btnCause;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnGoCert;

  @NonNull
  public final Button btnInvoice;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llCertType;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llFlowStatus;

  @NonNull
  public final LinearLayout llInvoiceStatus;

  @NonNull
  public final LinearLayout llOrderDate;

  @NonNull
  public final LinearLayout llValidDate;

  @NonNull
  public final TextView tvCertType;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvFlowStatus;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvPirce;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSumLable;

  @NonNull
  public final TextView tvSumPirce;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. Many parameters
   * share a type, eleven of them TextView, so swapping two arguments compiles silently and wires a
   * field to the wrong view; keep the order identical to the assignments below and to the call in
   * bind.
   */
  private ViewOrderItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCause,
      @NonNull Button btnClose, @NonNull Button btnGoCert, @NonNull Button btnInvoice,
      @NonNull Button btnPay, @NonNull Button btnUpload, @NonNull ConstraintLayout clBottom,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLine, @NonNull LinearLayout llCertType,
      @NonNull LinearLayout llCustom, @NonNull LinearLayout llFlowStatus,
      @NonNull LinearLayout llInvoiceStatus, @NonNull LinearLayout llOrderDate,
      @NonNull LinearLayout llValidDate, @NonNull TextView tvCertType, @NonNull TextView tvCustom,
      @NonNull TextView tvFlowStatus, @NonNull TextView tvInvoiceStatus, @NonNull TextView tvName,
      @NonNull TextView tvOrderDate, @NonNull TextView tvPirce, @NonNull TextView tvStatus,
      @NonNull TextView tvSumLable, @NonNull TextView tvSumPirce, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.btnCause = btnCause;
    this.btnClose = btnClose;
    this.btnGoCert = btnGoCert;
    this.btnInvoice = btnInvoice;
    this.btnPay = btnPay;
    this.btnUpload = btnUpload;
    this.clBottom = clBottom;
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.llCertType = llCertType;
    this.llCustom = llCustom;
    this.llFlowStatus = llFlowStatus;
    this.llInvoiceStatus = llInvoiceStatus;
    this.llOrderDate = llOrderDate;
    this.llValidDate = llValidDate;
    this.tvCertType = tvCertType;
    this.tvCustom = tvCustom;
    this.tvFlowStatus = tvFlowStatus;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvName = tvName;
    this.tvOrderDate = tvOrderDate;
    this.tvPirce = tvPirce;
    this.tvStatus = tvStatus;
    this.tvSumLable = tvSumLable;
    this.tvSumPirce = tvSumPirce;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that a given parent only provides layout parameters for the
    // root; the explicit addView below performs any attaching instead.
    View root = inflater.inflate(R.layout.view_order_item_layout, parent, false);
    // attachToParent true therefore needs a non-null parent; with a null parent only false is
    // usable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by name.
    String missingId;
    // The lookups run in field declaration order, which is alphabetical by field name, so the name
    // in an error tells how far binding got.
    missingId: {
      // Each message string is a literal separate from the field name, so renaming a field or ID
      // means editing the literal, the lookup and the layout XML together.
      missingId = "btnCause";
      // findViewById searches rootView and all its descendants, so these IDs may sit at any depth
      // of the item tree, not only as direct children.
      Button btnCause = rootView.findViewById(R.id.btn_cause);
      if (btnCause == null) {
        break missingId;
      }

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

      missingId = "btnInvoice";
      Button btnInvoice = rootView.findViewById(R.id.btn_invoice);
      if (btnInvoice == null) {
        break missingId;
      }

      missingId = "btnPay";
      Button btnPay = rootView.findViewById(R.id.btn_pay);
      if (btnPay == null) {
        break missingId;
      }

      missingId = "btnUpload";
      Button btnUpload = rootView.findViewById(R.id.btn_upload);
      if (btnUpload == null) {
        break missingId;
      }

      missingId = "clBottom";
      ConstraintLayout clBottom = rootView.findViewById(R.id.cl_bottom);
      if (clBottom == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      missingId = "llCertType";
      LinearLayout llCertType = rootView.findViewById(R.id.ll_cert_type);
      if (llCertType == null) {
        break missingId;
      }

      missingId = "llCustom";
      LinearLayout llCustom = rootView.findViewById(R.id.ll_custom);
      if (llCustom == null) {
        break missingId;
      }

      missingId = "llFlowStatus";
      LinearLayout llFlowStatus = rootView.findViewById(R.id.ll_flow_status);
      if (llFlowStatus == null) {
        break missingId;
      }

      missingId = "llInvoiceStatus";
      LinearLayout llInvoiceStatus = rootView.findViewById(R.id.ll_invoice_status);
      if (llInvoiceStatus == null) {
        break missingId;
      }

      missingId = "llOrderDate";
      LinearLayout llOrderDate = rootView.findViewById(R.id.ll_order_date);
      if (llOrderDate == null) {
        break missingId;
      }

      missingId = "llValidDate";
      LinearLayout llValidDate = rootView.findViewById(R.id.ll_valid_date);
      if (llValidDate == null) {
        break missingId;
      }

      // The tv_ lookups come after the matching ll_ rows; since each is found independently, a
      // TextView is not required to sit inside the row whose name it shares.
      missingId = "tvCertType";
      TextView tvCertType = rootView.findViewById(R.id.tv_cert_type);
      if (tvCertType == null) {
        break missingId;
      }

      missingId = "tvCustom";
      TextView tvCustom = rootView.findViewById(R.id.tv_custom);
      if (tvCustom == null) {
        break missingId;
      }

      missingId = "tvFlowStatus";
      TextView tvFlowStatus = rootView.findViewById(R.id.tv_flow_status);
      if (tvFlowStatus == null) {
        break missingId;
      }

      missingId = "tvInvoiceStatus";
      TextView tvInvoiceStatus = rootView.findViewById(R.id.tv_invoice_status);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvOrderDate";
      TextView tvOrderDate = rootView.findViewById(R.id.tv_order_date);
      if (tvOrderDate == null) {
        break missingId;
      }

      missingId = "tvPirce";
      TextView tvPirce = rootView.findViewById(R.id.tv_pirce);
      if (tvPirce == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvSumLable";
      TextView tvSumLable = rootView.findViewById(R.id.tv_sum_lable);
      if (tvSumLable == null) {
        break missingId;
      }

      missingId = "tvSumPirce";
      TextView tvSumPirce = rootView.findViewById(R.id.tv_sum_pirce);
      if (tvSumPirce == null) {
        break missingId;
      }

      missingId = "tvValidDate";
      TextView tvValidDate = rootView.findViewById(R.id.tv_valid_date);
      if (tvValidDate == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; a root of another
      // type throws ClassCastException instead of the NullPointerException below.
      return new ViewOrderItemLayoutBinding((ConstraintLayout) rootView, btnCause, btnClose,
          btnGoCert, btnInvoice, btnPay, btnUpload, clBottom, ivIcon, ivLine, llCertType, llCustom,
          llFlowStatus, llInvoiceStatus, llOrderDate, llValidDate, tvCertType, tvCustom,
          tvFlowStatus, tvInvoiceStatus, tvName, tvOrderDate, tvPirce, tvStatus, tvSumLable,
          tvSumPirce, tvValidDate);
    }
    // Reached only by a break, so missingId holds the first absent view; e.g. if every button and
    // clBottom are present but iv_icon is missing, the message ends in ivIcon and the 18 later
    // lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

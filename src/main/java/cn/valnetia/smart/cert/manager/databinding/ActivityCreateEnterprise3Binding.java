/*
 * Gives typed access to every view in the activity_create_enterprise3 layout, keeping each one in
 * a final field. Either inflate overload inflates the layout and passes its root to bind, or a
 * caller can hand bind a root it already holds. bind resolves twenty-one ids one after another and
 * stops at the first absent one, naming that field in the exception. An instance therefore exists
 * only when every child view was found and the root is a ConstraintLayout.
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

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityCreateEnterprise3Binding implements ViewBinding {
  /**
   * Private root of the bound hierarchy, exposed through getRoot; it is the cast form of the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bt1 and bt2 are plain View while bt3 is a Button, so only bt3 offers Button methods without a
   * cast.
   */
  @NonNull
  public final View bt1;

  @NonNull
  public final View bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * The five CustomEditText fields accept any view of that widget class or a subclass found under
   * these ids.
   */
  @NonNull
  public final CustomEditText etAccountName;

  @NonNull
  public final CustomEditText etBankAccount;

  @NonNull
  public final CustomEditText etDesc;

  @NonNull
  public final CustomEditText etEnterpriseBank;

  @NonNull
  public final CustomEditText etPrice;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout stepCl;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvPaymentTip;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private so the only route to an instance is bind, which checks each argument before this runs.
   */
  private ActivityCreateEnterprise3Binding(@NonNull ConstraintLayout rootView, @NonNull View bt1,
      @NonNull View bt2, @NonNull Button bt3, @NonNull Button btnCancel, @NonNull Button btnNext,
      @NonNull CustomEditText etAccountName, @NonNull CustomEditText etBankAccount,
      @NonNull CustomEditText etDesc, @NonNull CustomEditText etEnterpriseBank,
      @NonNull CustomEditText etPrice, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout stepCl, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull AppCompatTextView tvPaymentTip, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.etAccountName = etAccountName;
    this.etBankAccount = etBankAccount;
    this.etDesc = etDesc;
    this.etEnterpriseBank = etEnterpriseBank;
    this.etPrice = etPrice;
    this.llBottom = llBottom;
    this.stepCl = stepCl;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvPaymentTip = tvPaymentTip;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityCreateEnterprise3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEnterprise3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent; the optional addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_create_enterprise3, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, since parent is
    // only marked Nullable for the non-attaching case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEnterprise3Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labeled block used as a jump target: each failed lookup sets missingId and breaks out to the
    // throw, while the return inside ends the method on success. With both etDesc and tvDesc2
    // absent, etDesc is reported because it is looked up first.
    missingId: {
      id = R.id.bt1;
      View bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        missingId = "bt1";
        break missingId;
      }

      id = R.id.bt2;
      // Assigned as View, so any view type with this id is accepted here; contrast bt3 just below,
      // which must be a Button.
      View bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        missingId = "bt2";
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        missingId = "bt3";
        break missingId;
      }

      // Snake_case XML ids map to camelCase names in missingId, so an absent btn_cancel is
      // reported as btnCancel.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      id = R.id.etAccountName;
      CustomEditText etAccountName = rootView.findViewById(id);
      if (etAccountName == null) {
        missingId = "etAccountName";
        break missingId;
      }

      id = R.id.etBankAccount;
      CustomEditText etBankAccount = rootView.findViewById(id);
      if (etBankAccount == null) {
        missingId = "etBankAccount";
        break missingId;
      }

      id = R.id.etDesc;
      CustomEditText etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        missingId = "etDesc";
        break missingId;
      }

      id = R.id.etEnterpriseBank;
      CustomEditText etEnterpriseBank = rootView.findViewById(id);
      if (etEnterpriseBank == null) {
        missingId = "etEnterpriseBank";
        break missingId;
      }

      id = R.id.etPrice;
      CustomEditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        missingId = "etPrice";
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        missingId = "llBottom";
        break missingId;
      }

      id = R.id.stepCl;
      ConstraintLayout stepCl = rootView.findViewById(id);
      if (stepCl == null) {
        missingId = "stepCl";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        missingId = "tv1";
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        missingId = "tv2";
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        missingId = "tv3";
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        missingId = "tvDesc1";
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        missingId = "tvDesc2";
        break missingId;
      }

      id = R.id.tv_payment_tip;
      // A view with this id that is a plain TextView and not an AppCompatTextView throws
      // ClassCastException here instead of the missing-view error.
      AppCompatTextView tvPaymentTip = rootView.findViewById(id);
      if (tvPaymentTip == null) {
        missingId = "tvPaymentTip";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        missingId = "view2";
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityCreateEnterprise3Binding((ConstraintLayout) rootView, bt1, bt2, bt3,
          btnCancel, btnNext, etAccountName, etBankAccount, etDesc, etEnterpriseBank, etPrice,
          llBottom, stepCl, titleBar, tv1, tv2, tv3, tvDesc1, tvDesc2, tvPaymentTip, view, view2);
    }
    // Only a break reaches here, so missingId is always set; an absent tv_payment_tip yields
    // "Missing required view with ID: tvPaymentTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

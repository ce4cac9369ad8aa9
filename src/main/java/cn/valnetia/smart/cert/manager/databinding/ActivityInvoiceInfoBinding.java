/*
 * Gives screen code typed references to the views of the invoice info layout, so it can read them
 * as fields instead of searching by id each time. Both inflate methods build the layout and pass
 * its root to bind. bind looks up each of the twenty-seven views by id under that root and hands
 * them, with the root, to the private constructor. Every field is final and set once, and getRoot
 * always returns that same root. If any lookup fails, bind throws instead of returning a partly
 * filled object, so a constructed binding never holds a null field.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityInvoiceInfoBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot. It is typed as
   * ConstraintLayout because bind casts the bound root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The six CustomEditText fields are filled by casting each lookup to CustomEditText, so the
   * layout must declare that widget class for their ids; otherwise bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etEnterpriseEmail;

  @NonNull
  public final CustomEditText etEnterpriseId;

  @NonNull
  public final CustomEditText etEnterpriseName;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final CustomEditText etPhone;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llEnterprise;

  @NonNull
  public final LinearLayout llOrderDate;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final RadioButton rbPerson;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCertType;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvEnterpriseEmail;

  @NonNull
  public final TextView tvEnterpriseId;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvInvoiceEmail;

  @NonNull
  public final TextView tvInvoiceName;

  @NonNull
  public final TextView tvOrderDate;

  /**
   * tvPack and tvSelectEnterprise are typed AppCompatTextView rather than TextView, so bind's
   * casts for these two ids need the inflated view to be an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvPack;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSelectEnterprise;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * argument here is a live view from the same tree.
   */
  private ActivityInvoiceInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull CustomEditText etEmail, @NonNull CustomEditText etEnterpriseEmail,
      @NonNull CustomEditText etEnterpriseId, @NonNull CustomEditText etEnterpriseName,
      @NonNull CustomEditText etName, @NonNull CustomEditText etPhone,
      @NonNull LinearLayout llCustom, @NonNull LinearLayout llEnterprise,
      @NonNull LinearLayout llOrderDate, @NonNull LinearLayout llPerson,
      @NonNull RadioButton rbEnterprise, @NonNull RadioButton rbPerson, @NonNull RadioGroup rgType,
      @NonNull TitleBar titleBar, @NonNull TextView tvCertType, @NonNull TextView tvCustom,
      @NonNull TextView tvEnterpriseEmail, @NonNull TextView tvEnterpriseId,
      @NonNull TextView tvEnterpriseName, @NonNull TextView tvInvoiceEmail,
      @NonNull TextView tvInvoiceName, @NonNull TextView tvOrderDate,
      @NonNull AppCompatTextView tvPack, @NonNull TextView tvPhone, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvSelectEnterprise) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etEnterpriseEmail = etEnterpriseEmail;
    this.etEnterpriseId = etEnterpriseId;
    this.etEnterpriseName = etEnterpriseName;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llCustom = llCustom;
    this.llEnterprise = llEnterprise;
    this.llOrderDate = llOrderDate;
    this.llPerson = llPerson;
    this.rbEnterprise = rbEnterprise;
    this.rbPerson = rbPerson;
    this.rgType = rgType;
    this.titleBar = titleBar;
    this.tvCertType = tvCertType;
    this.tvCustom = tvCustom;
    this.tvEnterpriseEmail = tvEnterpriseEmail;
    this.tvEnterpriseId = tvEnterpriseId;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvInvoiceEmail = tvInvoiceEmail;
    this.tvInvoiceName = tvInvoiceName;
    this.tvOrderDate = tvOrderDate;
    this.tvPack = tvPack;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvSelectEnterprise = tvSelectEnterprise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. Attaching is always
    // false here, because with true the inflater would return the parent instead of the layout
    // root. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_invoice_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceInfoBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labelled block is left by break on the first failed lookup, and control falls through to
    // the throw below. Full success returns from inside the block, so the throw is reached only on
    // a miss.
    missingId: {
      // missingId is updated before each lookup, so when the block is left it names the view whose
      // lookup just failed.
      missingId = "btnSubmit";
      // findViewById searches rootView itself and its descendants. A wrong widget class for the id
      // fails at the cast as a ClassCastException, which is separate from the null check below.
      Button btnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "etEmail";
      CustomEditText etEmail = (CustomEditText) rootView.findViewById(R.id.et_email);
      if (etEmail == null) {
        break missingId;
      }

      missingId = "etEnterpriseEmail";
      CustomEditText etEnterpriseEmail = (CustomEditText) rootView.findViewById(R.id.et_enterprise_email);
      if (etEnterpriseEmail == null) {
        break missingId;
      }

      missingId = "etEnterpriseId";
      CustomEditText etEnterpriseId = (CustomEditText) rootView.findViewById(R.id.et_enterprise_id);
      if (etEnterpriseId == null) {
        break missingId;
      }

      missingId = "etEnterpriseName";
      CustomEditText etEnterpriseName = (CustomEditText) rootView.findViewById(R.id.et_enterprise_name);
      if (etEnterpriseName == null) {
        break missingId;
      }

      missingId = "etName";
      CustomEditText etName = (CustomEditText) rootView.findViewById(R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      missingId = "etPhone";
      CustomEditText etPhone = (CustomEditText) rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "llCustom";
      LinearLayout llCustom = (LinearLayout) rootView.findViewById(R.id.ll_custom);
      if (llCustom == null) {
        break missingId;
      }

      missingId = "llEnterprise";
      LinearLayout llEnterprise = (LinearLayout) rootView.findViewById(R.id.ll_enterprise);
      if (llEnterprise == null) {
        break missingId;
      }

      missingId = "llOrderDate";
      LinearLayout llOrderDate = (LinearLayout) rootView.findViewById(R.id.ll_order_date);
      if (llOrderDate == null) {
        break missingId;
      }

      missingId = "llPerson";
      LinearLayout llPerson = (LinearLayout) rootView.findViewById(R.id.ll_person);
      if (llPerson == null) {
        break missingId;
      }

      missingId = "rbEnterprise";
      RadioButton rbEnterprise = (RadioButton) rootView.findViewById(R.id.rb_enterprise);
      if (rbEnterprise == null) {
        break missingId;
      }

      missingId = "rbPerson";
      RadioButton rbPerson = (RadioButton) rootView.findViewById(R.id.rb_person);
      if (rbPerson == null) {
        break missingId;
      }

      missingId = "rgType";
      RadioGroup rgType = (RadioGroup) rootView.findViewById(R.id.rg_type);
      if (rgType == null) {
        break missingId;
      }

      missingId = "titleBar";
      // The cast to TitleBar requires the view with this id to be of that class or a subclass of
      // it.
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCertType";
      TextView tvCertType = (TextView) rootView.findViewById(R.id.tv_cert_type);
      if (tvCertType == null) {
        break missingId;
      }

      missingId = "tvCustom";
      TextView tvCustom = (TextView) rootView.findViewById(R.id.tv_custom);
      if (tvCustom == null) {
        break missingId;
      }

      missingId = "tvEnterpriseEmail";
      TextView tvEnterpriseEmail = (TextView) rootView.findViewById(R.id.tv_enterprise_email);
      if (tvEnterpriseEmail == null) {
        break missingId;
      }

      missingId = "tvEnterpriseId";
      TextView tvEnterpriseId = (TextView) rootView.findViewById(R.id.tv_enterprise_id);
      if (tvEnterpriseId == null) {
        break missingId;
      }

      missingId = "tvEnterpriseName";
      TextView tvEnterpriseName = (TextView) rootView.findViewById(R.id.tv_enterprise_name);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      missingId = "tvInvoiceEmail";
      TextView tvInvoiceEmail = (TextView) rootView.findViewById(R.id.tv_invoice_email);
      if (tvInvoiceEmail == null) {
        break missingId;
      }

      missingId = "tvInvoiceName";
      TextView tvInvoiceName = (TextView) rootView.findViewById(R.id.tv_invoice_name);
      if (tvInvoiceName == null) {
        break missingId;
      }

      missingId = "tvOrderDate";
      TextView tvOrderDate = (TextView) rootView.findViewById(R.id.tv_order_date);
      if (tvOrderDate == null) {
        break missingId;
      }

      missingId = "tvPack";
      AppCompatTextView tvPack = (AppCompatTextView) rootView.findViewById(R.id.tv_pack);
      if (tvPack == null) {
        break missingId;
      }

      missingId = "tvPhone";
      TextView tvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSelectEnterprise";
      AppCompatTextView tvSelectEnterprise = (AppCompatTextView) rootView.findViewById(R.id.tv_select_enterprise);
      if (tvSelectEnterprise == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found their view. Many parameters share a type,
      // so the argument order must match the parameter list exactly: a swap would still compile
      // but would bind the wrong views.
      return new ActivityInvoiceInfoBinding((ConstraintLayout) rootView, btnSubmit, etEmail,
          etEnterpriseEmail, etEnterpriseId, etEnterpriseName, etName, etPhone, llCustom,
          llEnterprise, llOrderDate, llPerson, rbEnterprise, rbPerson, rgType, titleBar,
          tvCertType, tvCustom, tvEnterpriseEmail, tvEnterpriseId, tvEnterpriseName,
          tvInvoiceEmail, tvInvoiceName, tvOrderDate, tvPack, tvPhone, tvPrice, tvSelectEnterprise);
    }
    // Reports the field name, not the resource id. For example, if btn_submit is found but
    // et_email is not, the message is "Missing required view with ID: etEmail", and no later id is
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

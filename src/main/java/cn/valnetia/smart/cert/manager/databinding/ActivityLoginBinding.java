/*
 * Gives the login screen typed, non-null references to the nineteen views of its layout. inflate
 * builds the layout, optionally adds it to a parent, and then calls bind. bind looks up each view
 * by id under the root in a fixed order and hands them to the private constructor. The first id
 * that cannot be found stops the lookups and raises a NullPointerException naming that field, so
 * an object with a missing view is never returned.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CustomEditText etAccount;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CustomEditText etPhone;

  @NonNull
  public final CustomEditText etSms;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAccount;

  /**
   * Despite its prefix, this field is a CheckBox, and bind casts the lookup for rb_apply_license
   * to CheckBox.
   */
  @NonNull
  public final CheckBox rbApplyLicense;

  @NonNull
  public final RadioButton rbSms;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * topView, vLine and vlRegister are typed as plain View and looked up without a cast, so any
   * widget class with those ids is accepted; only a missing id makes them fail.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final AppCompatTextView tvUserLicense;

  @NonNull
  public final AppCompatTextView tvUserPrivacy;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vlRegister;

  /**
   * Called only from bind once every lookup has succeeded, so no parameter is ever null here.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CustomEditText etAccount, @NonNull CustomEditText etPassword,
      @NonNull CustomEditText etPhone, @NonNull CustomEditText etSms,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout llAccount, @NonNull LinearLayout llSms,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAccount,
      @NonNull CheckBox rbApplyLicense, @NonNull RadioButton rbSms,
      @NonNull ScrollView scrollView2, @NonNull View topView, @NonNull TextView tvRegister,
      @NonNull AppCompatTextView tvUserLicense, @NonNull AppCompatTextView tvUserPrivacy,
      @NonNull View vLine, @NonNull View vlRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivLoginLogo = ivLoginLogo;
    this.llAccount = llAccount;
    this.llSms = llSms;
    this.radioGroup = radioGroup;
    this.rbAccount = rbAccount;
    this.rbApplyLicense = rbApplyLicense;
    this.rbSms = rbSms;
    this.scrollView2 = scrollView2;
    this.topView = topView;
    this.tvRegister = tvRegister;
    this.tvUserLicense = tvUserLicense;
    this.tvUserPrivacy = tvUserPrivacy;
    this.vLine = vLine;
    this.vlRegister = vlRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than
    // parent. parent still supplies layout params, and the attach, when requested, happens on the
    // next lines, which require a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this block to the throw after it. Only the return at its
    // end leaves the method normally.
    missingId: {
      // missingId is assigned before each lookup, so at the break it names the view that was not
      // found.
      missingId = "btnLogin";
      Button btnLogin = (Button) rootView.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      missingId = "etAccount";
      CustomEditText etAccount = (CustomEditText) rootView.findViewById(R.id.et_account);
      if (etAccount == null) {
        break missingId;
      }

      missingId = "etPassword";
      CustomEditText etPassword = (CustomEditText) rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "etPhone";
      CustomEditText etPhone = (CustomEditText) rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        break missingId;
      }

      missingId = "etSms";
      CustomEditText etSms = (CustomEditText) rootView.findViewById(R.id.et_sms);
      if (etSms == null) {
        break missingId;
      }

      missingId = "ivLoginLogo";
      ImageView ivLoginLogo = (ImageView) rootView.findViewById(R.id.iv_login_logo);
      if (ivLoginLogo == null) {
        break missingId;
      }

      missingId = "llAccount";
      LinearLayout llAccount = (LinearLayout) rootView.findViewById(R.id.ll_account);
      if (llAccount == null) {
        break missingId;
      }

      missingId = "llSms";
      LinearLayout llSms = (LinearLayout) rootView.findViewById(R.id.ll_sms);
      if (llSms == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      missingId = "rbAccount";
      RadioButton rbAccount = (RadioButton) rootView.findViewById(R.id.rb_account);
      if (rbAccount == null) {
        break missingId;
      }

      missingId = "rbApplyLicense";
      CheckBox rbApplyLicense = (CheckBox) rootView.findViewById(R.id.rb_apply_license);
      if (rbApplyLicense == null) {
        break missingId;
      }

      missingId = "rbSms";
      RadioButton rbSms = (RadioButton) rootView.findViewById(R.id.rb_sms);
      if (rbSms == null) {
        break missingId;
      }

      missingId = "scrollView2";
      // The cast to ScrollView needs the scroll_view2 id to belong to a ScrollView or a subclass
      // of it; a different class throws ClassCastException rather than reaching the null check.
      ScrollView scrollView2 = (ScrollView) rootView.findViewById(R.id.scroll_view2);
      if (scrollView2 == null) {
        break missingId;
      }

      missingId = "topView";
      // With no cast here, a view of any class with this id passes.
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      missingId = "tvRegister";
      TextView tvRegister = (TextView) rootView.findViewById(R.id.tv_register);
      if (tvRegister == null) {
        break missingId;
      }

      missingId = "tvUserLicense";
      AppCompatTextView tvUserLicense = (AppCompatTextView) rootView.findViewById(R.id.tv_user_license);
      if (tvUserLicense == null) {
        break missingId;
      }

      missingId = "tvUserPrivacy";
      AppCompatTextView tvUserPrivacy = (AppCompatTextView) rootView.findViewById(R.id.tv_user_privacy);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      missingId = "vlRegister";
      View vlRegister = rootView.findViewById(R.id.vl_register);
      if (vlRegister == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, because several share a type
      // (for example, four CustomEditText values), so a swap would compile but wire the wrong
      // views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etAccount, etPassword,
          etPhone, etSms, ivLoginLogo, llAccount, llSms, radioGroup, rbAccount, rbApplyLicense,
          rbSms, scrollView2, topView, tvRegister, tvUserLicense, tvUserPrivacy, vLine, vlRegister);
    }
    // For example, if every view through tvRegister exists but tv_user_license does not, the
    // message ends in tvUserLicense and the remaining ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

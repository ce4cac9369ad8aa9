/*
 * Gives typed access to every view in the activity_create_enterprise2 layout, keeping each one in
 * a final field. Callers get an instance from one of the two inflate methods, which both finish in
 * bind, or by passing an already inflated root to bind. bind looks up each id in a fixed order and
 * throws on the first one it cannot find. A returned instance therefore always holds all eighteen
 * child views plus a root that has been cast to ConstraintLayout.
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

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityCreateEnterprise2Binding implements ViewBinding {
  /**
   * Private root of the bound hierarchy, reachable only through getRoot; bind casts the incoming
   * view before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, unlike bt2 and bt3, so callers get only View methods here without their
   * own cast.
   */
  @NonNull
  public final View bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRengong;

  /**
   * The three CustomEditText fields come from the app's own widget package, so they bind to any
   * view of that class or a subclass carrying these ids.
   */
  @NonNull
  public final CustomEditText etBankAccount;

  @NonNull
  public final CustomEditText etEnterpriseId;

  @NonNull
  public final CustomEditText etEnterpriseName;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTip;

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
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup before
   * calling this.
   */
  private ActivityCreateEnterprise2Binding(@NonNull ConstraintLayout rootView, @NonNull View bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button btnNext, @NonNull Button btnRengong,
      @NonNull CustomEditText etBankAccount, @NonNull CustomEditText etEnterpriseId,
      @NonNull CustomEditText etEnterpriseName, @NonNull ImageView ivTipClose,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTip,
      @NonNull ConstraintLayout stepCl, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.btnNext = btnNext;
    this.btnRengong = btnRengong;
    this.etBankAccount = etBankAccount;
    this.etEnterpriseId = etEnterpriseId;
    this.etEnterpriseName = etEnterpriseName;
    this.ivTipClose = ivTipClose;
    this.llBottom = llBottom;
    this.llTip = llTip;
    this.stepCl = stepCl;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityCreateEnterprise2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEnterprise2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout's own root
    // instead of the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_create_enterprise2, parent, false);
    // parent is Nullable, but a caller passing true must supply one, or addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEnterprise2Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labeled block with a single exit: a failed lookup stores the field name in missingId and
    // breaks to the throw, and full success returns from inside. Because lookups run in this
    // order, a layout lacking both bt2 and tv1 reports bt2.
    missingId: {
      id = R.id.bt1;
      View bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        missingId = "bt1";
        break missingId;
      }

      id = R.id.bt2;
      // The generic findViewById result is cast by assignment, so a view with this id but another
      // type fails with ClassCastException, not the missing-view message.
      Button bt2 = rootView.findViewById(id);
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

      // missingId records the field name, not the XML id, so an absent btn_next is reported as
      // btnNext.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        missingId = "btnNext";
        break missingId;
      }

      id = R.id.btn_rengong;
      Button btnRengong = rootView.findViewById(id);
      if (btnRengong == null) {
        missingId = "btnRengong";
        break missingId;
      }

      id = R.id.etBankAccount;
      CustomEditText etBankAccount = rootView.findViewById(id);
      if (etBankAccount == null) {
        missingId = "etBankAccount";
        break missingId;
      }

      id = R.id.etEnterpriseId;
      CustomEditText etEnterpriseId = rootView.findViewById(id);
      if (etEnterpriseId == null) {
        missingId = "etEnterpriseId";
        break missingId;
      }

      id = R.id.etEnterpriseName;
      CustomEditText etEnterpriseName = rootView.findViewById(id);
      if (etEnterpriseName == null) {
        missingId = "etEnterpriseName";
        break missingId;
      }

      id = R.id.iv_tip_close;
      ImageView ivTipClose = rootView.findViewById(id);
      if (ivTipClose == null) {
        missingId = "ivTipClose";
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        missingId = "llBottom";
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        missingId = "llTip";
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

      // Runs only after all eighteen lookups succeed; the cast still throws ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ActivityCreateEnterprise2Binding((ConstraintLayout) rootView, bt1, bt2, bt3,
          btnNext, btnRengong, etBankAccount, etEnterpriseId, etEnterpriseName, ivTipClose,
          llBottom, llTip, stepCl, titleBar, tv1, tv2, tv3, view, view2);
    }
    // Reached only by a break, so missingId is always set; an absent llTip gives "Missing required
    // view with ID: llTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

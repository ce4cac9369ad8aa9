/*
 * Keeps direct references to the views of the view_cert_online_tip layout, so callers can reach
 * them without looking each one up again. An instance comes either from inflate, which builds the
 * layout from resources and passes its root to bind, or from bind on a view that is already
 * inflated. bind resolves all 18 child views by ID in a fixed order. It stops at the first one
 * that is absent and throws a NullPointerException naming that field. Only when every view is
 * found does it call the private constructor, and every reference is final and set once there.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCertOnlineTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button bt4;

  @NonNull
  public final Button bt5;

  @NonNull
  public final Button bt6;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout stepCl;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null
   * before it gets here.
   */
  private ViewCertOnlineTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4, @NonNull Button bt5,
      @NonNull Button bt6, @NonNull Button btnOk, @NonNull ConstraintLayout stepCl,
      @NonNull ScrollView sv, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.btnOk = btnOk;
    this.stepCl = stepCl;
    this.sv = sv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertOnlineTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertOnlineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cert_online_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertOnlineTipBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The labeled block gives all failures one exit: success returns from inside it, so control
    // can only leave it through a break.
    missingId: {
      id = R.id.bt1;
      Button bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        missingName = "bt1";
        break missingId;
      }

      id = R.id.bt2;
      Button bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        missingName = "bt2";
        break missingId;
      }

      id = R.id.bt3;
      Button bt3 = rootView.findViewById(id);
      if (bt3 == null) {
        missingName = "bt3";
        break missingId;
      }

      id = R.id.bt4;
      Button bt4 = rootView.findViewById(id);
      if (bt4 == null) {
        missingName = "bt4";
        break missingId;
      }

      id = R.id.bt5;
      Button bt5 = rootView.findViewById(id);
      if (bt5 == null) {
        missingName = "bt5";
        break missingId;
      }

      id = R.id.bt6;
      Button bt6 = rootView.findViewById(id);
      if (bt6 == null) {
        missingName = "bt6";
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        missingName = "btnOk";
        break missingId;
      }

      id = R.id.step_cl;
      ConstraintLayout stepCl = rootView.findViewById(id);
      if (stepCl == null) {
        missingName = "stepCl";
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        missingName = "sv";
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        missingName = "tv1";
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        missingName = "tv2";
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        missingName = "tv3";
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        missingName = "tv4";
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        missingName = "tv5";
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        missingName = "tv6";
        break missingId;
      }

      // tv_content is resolved through the fully qualified lib.base R class, which is the same
      // class imported above as R.
      id = cn.valnetia.lib.base.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingName = "tvContent";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingName = "view";
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The cast needs the root to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here.
      return new ViewCertOnlineTipBinding((ConstraintLayout) rootView, bt1, bt2, bt3, bt4, bt5,
          bt6, btnOk, stepCl, sv, tv1, tv2, tv3, tv4, tv5, tv6, tvContent, tvTitle, view);
    }
    // missingName is always assigned on this path, because every break comes right after an
    // assignment to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

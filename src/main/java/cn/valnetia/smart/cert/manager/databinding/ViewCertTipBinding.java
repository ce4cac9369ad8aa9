/*
 * Binds the view_cert_tip layout, whose ConstraintLayout root contains six buttons, a nested
 * ConstraintLayout, seven TextViews and a plain View. A caller either inflates the layout with
 * inflate, which then calls bind, or passes an existing root to bind directly. bind resolves the
 * 16 children one by one in declaration order. It throws a NullPointerException naming the first
 * absent field, and only builds the binding when every child was found. The fields are final, so a
 * binding always refers to the same views it was created with.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewCertTipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The cast in bind requires the layout's root to be a
   * ConstraintLayout.
   */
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
  public final Button btnOk;

  /**
   * A nested ConstraintLayout found under the step_cl ID, not the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout stepCl;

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
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so instances only come from bind, which has already ruled out a null for every
   * parameter.
   */
  private ViewCertTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4, @NonNull Button bt5,
      @NonNull Button btnOk, @NonNull ConstraintLayout stepCl, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.btnOk = btnOk;
    this.stepCl = stepCl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewCertTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of parent,
    // while layout parameters are still generated from parent. A true attachToParent then attaches
    // the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cert_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertTipBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // All failures share one exit: success returns from inside the block, so the only way out of
    // it is a break.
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

      // tv_content comes from the fully qualified lib.base R class, the same class imported as R.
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

      // Reached only when all 16 lookups succeeded; a root that is not a ConstraintLayout throws a
      // ClassCastException at this cast.
      return new ViewCertTipBinding((ConstraintLayout) rootView, bt1, bt2, bt3, bt4, bt5, btnOk,
          stepCl, tv1, tv2, tv3, tv4, tv5, tvContent, tvTitle, view);
    }
    // Every break is preceded by an assignment to missingName, so it always holds the failing
    // field's name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

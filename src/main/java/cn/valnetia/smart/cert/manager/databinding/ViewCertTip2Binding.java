/*
 * Binds the view_cert_tip2 layout, whose ConstraintLayout root holds four buttons, a nested
 * ConstraintLayout, five TextViews and a plain View. inflate builds the layout without attaching
 * it, optionally adds it to a parent, and then passes the root to bind. bind looks up the 11
 * children in declaration order. The first one that is absent ends the search with a
 * NullPointerException carrying that field's name. Otherwise the private constructor stores every
 * reference once in a final field.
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

public final class ViewCertTip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bt1;

  @NonNull
  public final Button bt2;

  @NonNull
  public final Button bt3;

  @NonNull
  public final Button btnOk;

  /**
   * A ConstraintLayout found under the step_cl ID inside the root; it is separate from rootView.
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
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only source of instances, and it rejects any null child before calling
   * this.
   */
  private ViewCertTip2Binding(@NonNull ConstraintLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button btnOk,
      @NonNull ConstraintLayout stepCl, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.btnOk = btnOk;
    this.stepCl = stepCl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the view that bind was given, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewCertTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout parameters for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of parent; the layout
    // parameters still come from parent. When attachToParent is true, addView is called on parent,
    // which must then not be null.
    View root = inflater.inflate(R.layout.view_cert_tip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertTip2Binding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Success returns inside this labeled block, so control leaves it only through a break from a
    // failed lookup.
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

      // Runs only after all 11 lookups returned a view; a root that is not a ConstraintLayout
      // makes the cast fail here.
      return new ViewCertTip2Binding((ConstraintLayout) rootView, bt1, bt2, bt3, btnOk, stepCl, tv1,
          tv2, tv3, tvContent, tvTitle, view);
    }
    // missingName is always set on this path, because each break follows an assignment to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

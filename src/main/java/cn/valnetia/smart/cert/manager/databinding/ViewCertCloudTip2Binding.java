/*
 * Binds a layout with eight numbered buttons and eight matching text views, an OK button, a nested
 * ConstraintLayout, a ScrollView, several other text views and one plain View, and exposes all
 * twenty-three through final fields. inflate always builds a detached root first, attaches it only
 * on request, and then delegates to bind. Callers that already have an inflated view can call bind
 * directly. Lookups run in the order the fields are declared, and the first lookup that returns
 * null stops the process with an exception naming that field, so a constructed binding never holds
 * a null child.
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

public final class ViewCertCloudTip2Binding implements ViewBinding {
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
  public final Button bt7;

  @NonNull
  public final Button bt8;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout stepCl;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView textView7;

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
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Private and reached only from bind after every lookup has succeeded. Keep the argument order,
   * since many parameters share the Button or TextView type and a swapped pair would still
   * compile.
   */
  private ViewCertCloudTip2Binding(@NonNull ConstraintLayout rootView, @NonNull Button bt1,
      @NonNull Button bt2, @NonNull Button bt3, @NonNull Button bt4, @NonNull Button bt5,
      @NonNull Button bt6, @NonNull Button bt7, @NonNull Button bt8, @NonNull Button btnOk,
      @NonNull ConstraintLayout stepCl, @NonNull ScrollView sv, @NonNull TextView textView7,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.bt4 = bt4;
    this.bt5 = bt5;
    this.bt6 = bt6;
    this.bt7 = bt7;
    this.bt8 = bt8;
    this.btnOk = btnOk;
    this.stepCl = stepCl;
    this.sv = sv;
    this.textView7 = textView7;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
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
  public static ViewCertCloudTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params, which the caller can add to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertCloudTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(2131427586, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertCloudTip2Binding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A null from any lookup breaks out of this block with missingId already set to that field's
    // name, skipping the remaining lookups and the return.
    missingId: {
      missingId = "bt1";
      Button bt1 = (Button) rootView.findViewById(2131230830);
      if (bt1 == null) {
        break missingId;
      }

      missingId = "bt2";
      Button bt2 = (Button) rootView.findViewById(2131230832);
      if (bt2 == null) {
        break missingId;
      }

      missingId = "bt3";
      Button bt3 = (Button) rootView.findViewById(2131230833);
      if (bt3 == null) {
        break missingId;
      }

      missingId = "bt4";
      Button bt4 = (Button) rootView.findViewById(2131230834);
      if (bt4 == null) {
        break missingId;
      }

      missingId = "bt5";
      Button bt5 = (Button) rootView.findViewById(2131230835);
      if (bt5 == null) {
        break missingId;
      }

      missingId = "bt6";
      Button bt6 = (Button) rootView.findViewById(2131230836);
      if (bt6 == null) {
        break missingId;
      }

      missingId = "bt7";
      Button bt7 = (Button) rootView.findViewById(2131230837);
      if (bt7 == null) {
        break missingId;
      }

      missingId = "bt8";
      Button bt8 = (Button) rootView.findViewById(2131230838);
      if (bt8 == null) {
        break missingId;
      }

      missingId = "btnOk";
      Button btnOk = (Button) rootView.findViewById(2131230860);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "stepCl";
      ConstraintLayout stepCl = (ConstraintLayout) rootView.findViewById(2131231566);
      if (stepCl == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView sv = (ScrollView) rootView.findViewById(2131231573);
      if (sv == null) {
        break missingId;
      }

      missingId = "textView7";
      TextView textView7 = (TextView) rootView.findViewById(2131231605);
      if (textView7 == null) {
        break missingId;
      }

      missingId = "tv1";
      TextView tv1 = (TextView) rootView.findViewById(2131231641);
      if (tv1 == null) {
        break missingId;
      }

      missingId = "tv2";
      TextView tv2 = (TextView) rootView.findViewById(2131231643);
      if (tv2 == null) {
        break missingId;
      }

      missingId = "tv3";
      TextView tv3 = (TextView) rootView.findViewById(2131231644);
      if (tv3 == null) {
        break missingId;
      }

      missingId = "tv4";
      TextView tv4 = (TextView) rootView.findViewById(2131231645);
      if (tv4 == null) {
        break missingId;
      }

      missingId = "tv5";
      TextView tv5 = (TextView) rootView.findViewById(2131231646);
      if (tv5 == null) {
        break missingId;
      }

      missingId = "tv6";
      TextView tv6 = (TextView) rootView.findViewById(2131231647);
      if (tv6 == null) {
        break missingId;
      }

      missingId = "tv7";
      TextView tv7 = (TextView) rootView.findViewById(2131231648);
      if (tv7 == null) {
        break missingId;
      }

      missingId = "tv8";
      TextView tv8 = (TextView) rootView.findViewById(2131231649);
      if (tv8 == null) {
        break missingId;
      }

      missingId = "tvContent";
      // This ID is read from the R class imported from cn.valnetia.lib.base rather than written as
      // a number, so the view in this layout must carry that library-defined ID.
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(2131231793);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "view";
      // No cast is applied, so a view of any type with this ID satisfies the lookup; only its
      // absence fails.
      View view = rootView.findViewById(2131231823);
      if (view == null) {
        break missingId;
      }

      // Only the root is cast, and a root that is not a ConstraintLayout throws ClassCastException
      // even after all children were found.
      return new ViewCertCloudTip2Binding((ConstraintLayout) rootView, bt1, bt2, bt3, bt4, bt5, bt6,
          bt7, bt8, btnOk, stepCl, sv, textView7, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
          tvContent, tvTitle, view);
    }
    // For example, if every view up to tv4 is found but tv5 is absent, missingId is "tv5" and the
    // message reads "Missing required view with ID: tv5".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

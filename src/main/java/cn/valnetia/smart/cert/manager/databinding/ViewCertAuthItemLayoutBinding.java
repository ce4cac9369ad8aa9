/*
 * Wraps the views of one inflated item layout: a cancel button, five row containers and five text
 * views, each held in a final field. Callers either inflate the layout with one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind checks
 * the children in a fixed order and throws on the first one it cannot find, so a constructed
 * binding never holds a null child. getRoot returns the same view that bind was given.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCertAuthItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llAuthCancelDate;

  @NonNull
  public final LinearLayout llAuthDate;

  @NonNull
  public final LinearLayout llAuthObj;

  @NonNull
  public final LinearLayout llAuthSeal;

  @NonNull
  public final LinearLayout llCertName;

  @NonNull
  public final AppCompatTextView tvCancelDate;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvObj;

  @NonNull
  public final AppCompatTextView tvSeal;

  private ViewCertAuthItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout llAuthCancelDate, @NonNull LinearLayout llAuthDate,
      @NonNull LinearLayout llAuthObj, @NonNull LinearLayout llAuthSeal,
      @NonNull LinearLayout llCertName, @NonNull AppCompatTextView tvCancelDate,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvObj, @NonNull AppCompatTextView tvSeal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llAuthCancelDate = llAuthCancelDate;
    this.llAuthDate = llAuthDate;
    this.llAuthObj = llAuthObj;
    this.llAuthSeal = llAuthSeal;
    this.llCertName = llCertName;
    this.tvCancelDate = tvCancelDate;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvObj = tvObj;
    this.tvSeal = tvSeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertAuthItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCertAuthItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(2131427583, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCertAuthItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup records its name first and then breaks out of this labelled block on null, so
    // control reaches the return only when all eleven lookups succeed. For example, if btnCancel
    // and llAuthCancelDate are found but llAuthDate is absent, missingId is "llAuthDate" at the
    // break and the lookups after it never run.
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = (Button) rootView.findViewById(2131230844);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "llAuthCancelDate";
      LinearLayout llAuthCancelDate = (LinearLayout) rootView.findViewById(2131231237);
      if (llAuthCancelDate == null) {
        break missingId;
      }

      missingId = "llAuthDate";
      LinearLayout llAuthDate = (LinearLayout) rootView.findViewById(2131231238);
      if (llAuthDate == null) {
        break missingId;
      }

      missingId = "llAuthObj";
      LinearLayout llAuthObj = (LinearLayout) rootView.findViewById(2131231239);
      if (llAuthObj == null) {
        break missingId;
      }

      missingId = "llAuthSeal";
      LinearLayout llAuthSeal = (LinearLayout) rootView.findViewById(2131231240);
      if (llAuthSeal == null) {
        break missingId;
      }

      missingId = "llCertName";
      LinearLayout llCertName = (LinearLayout) rootView.findViewById(2131231245);
      if (llCertName == null) {
        break missingId;
      }

      missingId = "tvCancelDate";
      AppCompatTextView tvCancelDate = (AppCompatTextView) rootView.findViewById(2131231664);
      if (tvCancelDate == null) {
        break missingId;
      }

      missingId = "tvDate";
      AppCompatTextView tvDate = (AppCompatTextView) rootView.findViewById(2131231699);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(2131231745);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvObj";
      AppCompatTextView tvObj = (AppCompatTextView) rootView.findViewById(2131231748);
      if (tvObj == null) {
        break missingId;
      }

      missingId = "tvSeal";
      AppCompatTextView tvSeal = (AppCompatTextView) rootView.findViewById(2131231768);
      if (tvSeal == null) {
        break missingId;
      }

      // Only the root is cast, and a root that is not a ConstraintLayout throws ClassCastException
      // here even when every child was found.
      return new ViewCertAuthItemLayoutBinding((ConstraintLayout) rootView, btnCancel,
          llAuthCancelDate, llAuthDate, llAuthObj, llAuthSeal, llCertName, tvCancelDate, tvDate,
          tvName, tvObj, tvSeal);
    }
    // Reached only through a break, so the message names the first view, in lookup order, that
    // findViewById did not find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

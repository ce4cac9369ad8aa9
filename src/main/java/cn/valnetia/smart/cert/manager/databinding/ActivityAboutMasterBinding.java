/*
 * Gives typed access to the nine named views of the activity_about_master layout under its root
 * ConstraintLayout. Either inflate the layout, which hands the inflated root on to bind, or call
 * bind on a root inflated elsewhere. bind checks every id before constructing, and the constructor
 * is private, so no public field of a returned instance is null.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityAboutMasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMenuList;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final LinearLayout llTel2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvKnowUs;

  @NonNull
  public final AppCompatTextView tvTel;

  @NonNull
  public final AppCompatTextView tvTel2;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine3;

  private ActivityAboutMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMenuList, @NonNull LinearLayout llTel, @NonNull LinearLayout llTel2,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvKnowUs,
      @NonNull AppCompatTextView tvTel, @NonNull AppCompatTextView tvTel2, @NonNull View vLine,
      @NonNull View vLine3) {
    this.rootView = rootView;
    this.llMenuList = llMenuList;
    this.llTel = llTel;
    this.llTel2 = llTel2;
    this.titleBar = titleBar;
    this.tvKnowUs = tvKnowUs;
    this.tvTel = tvTel;
    this.tvTel2 = tvTel2;
    this.vLine = vLine;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater returns parent instead of the
    // inflated root, and bind would then search and cast the wrong view. parent is still passed so
    // it can supply layout params.
    View root = inflater.inflate(R.layout.activity_about_master, parent, false);
    // The view is added by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMasterBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId always names the view being looked up, so a break leaves it holding the first
    // absent one.
    missingId: {
      missingId = "llMenuList";
      LinearLayout llMenuList = (LinearLayout) rootView.findViewById(R.id.llMenuList);
      if (llMenuList == null) {
        break missingId;
      }

      missingId = "llTel";
      LinearLayout llTel = (LinearLayout) rootView.findViewById(R.id.ll_tel);
      if (llTel == null) {
        break missingId;
      }

      missingId = "llTel2";
      // The resource is ll_tel2, the id the activity's click handler compares with.
      LinearLayout llTel2 = (LinearLayout) rootView.findViewById(R.id.ll_tel2);
      if (llTel2 == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvKnowUs";
      AppCompatTextView tvKnowUs = (AppCompatTextView) rootView.findViewById(R.id.tv_know_us);
      if (tvKnowUs == null) {
        break missingId;
      }

      missingId = "tvTel";
      AppCompatTextView tvTel = (AppCompatTextView) rootView.findViewById(R.id.tv_tel);
      if (tvTel == null) {
        break missingId;
      }

      missingId = "tvTel2";
      // Note the id spelling tv_tel_2, which differs in form from ll_tel2 above.
      AppCompatTextView tvTel2 = (AppCompatTextView) rootView.findViewById(R.id.tv_tel_2);
      if (tvTel2 == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      missingId = "vLine3";
      View vLine3 = rootView.findViewById(R.id.v_line_3);
      if (vLine3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityAboutMasterBinding((ConstraintLayout) rootView, llMenuList, llTel, llTel2,
          titleBar, tvKnowUs, tvTel, tvTel2, vLine, vLine3);
    }
    // Only reachable through a break; e.g. a missing v_line_3 gives "Missing required view with
    // ID: vLine3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

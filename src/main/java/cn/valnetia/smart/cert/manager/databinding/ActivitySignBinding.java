/*
 * Gives typed access to the views of the activity_sign layout: a SignaturePad, a TitleBar, image
 * views and text views. inflate builds the tree from that layout and passes it to bind. bind finds
 * ten child views by integer ID in a fixed order and keeps them, with the root, in final fields. A
 * missing view ends in a NullPointerException instead of an instance, so no field of a returned
 * binding is null.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.signature.library.view.SignaturePad;
import cn.valnetia.smart.cert.manager.R;

public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView clearTv;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ImageView penBig;

  @NonNull
  public final AppCompatTextView penColorTv;

  @NonNull
  public final ImageView penMiddle;

  @NonNull
  public final ImageView penSmall;

  @NonNull
  public final AppCompatTextView saveTv;

  @NonNull
  public final ImageView signatureIv;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView clearTv, @NonNull ConstraintLayout menuLayout,
      @NonNull ImageView penBig, @NonNull AppCompatTextView penColorTv,
      @NonNull ImageView penMiddle, @NonNull ImageView penSmall,
      @NonNull AppCompatTextView saveTv, @NonNull ImageView signatureIv,
      @NonNull SignaturePad signaturePad, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clearTv = clearTv;
    this.menuLayout = menuLayout;
    this.penBig = penBig;
    this.penColorTv = penColorTv;
    this.penMiddle = penMiddle;
    this.penSmall = penSmall;
    this.saveTv = saveTv;
    this.signatureIv = signatureIv;
    this.signaturePad = signaturePad;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, and the attach is done by hand afterwards.
    // So attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // The error message names the binding field of the first view that is missing.
    int id;
    String missingId;
    // If clearTv through penSmall are found but saveTv is not, the break leaves missingId as
    // saveTv. The message then ends in saveTv, and signatureIv, signaturePad and titleBar are
    // never looked up.
    missingId: {
      id = 2131230912;
      missingId = "clearTv";
      // findViewById is generic, so its result is cast at this assignment. A view with this ID but
      // of another type throws ClassCastException here rather than reaching the missing-view
      // message.
      AppCompatTextView clearTv = rootView.findViewById(id);
      if (clearTv == null) {
        break missingId;
      }

      id = 2131231317;
      missingId = "menuLayout";
      ConstraintLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = 2131231399;
      missingId = "penBig";
      ImageView penBig = rootView.findViewById(id);
      if (penBig == null) {
        break missingId;
      }

      id = 2131231400;
      missingId = "penColorTv";
      AppCompatTextView penColorTv = rootView.findViewById(id);
      if (penColorTv == null) {
        break missingId;
      }

      id = 2131231401;
      missingId = "penMiddle";
      ImageView penMiddle = rootView.findViewById(id);
      if (penMiddle == null) {
        break missingId;
      }

      id = 2131231402;
      missingId = "penSmall";
      ImageView penSmall = rootView.findViewById(id);
      if (penSmall == null) {
        break missingId;
      }

      id = 2131231488;
      missingId = "saveTv";
      AppCompatTextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = 2131231527;
      missingId = "signatureIv";
      ImageView signatureIv = rootView.findViewById(id);
      if (signatureIv == null) {
        break missingId;
      }

      id = 2131231529;
      missingId = "signaturePad";
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      // titleBar is looked up with the same integer in every binding here, so the one ID names the
      // title bar in each of these layouts.
      id = 2131231620;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must itself be a ConstraintLayout, or
      // the cast throws.
      return new ActivitySignBinding((ConstraintLayout) rootView, clearTv, menuLayout, penBig,
          penColorTv, penMiddle, penSmall, saveTv, signatureIv, signaturePad, titleBar);
    }
    // Reached only by a break. missingId is never null here because every step assigns it before
    // it can break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

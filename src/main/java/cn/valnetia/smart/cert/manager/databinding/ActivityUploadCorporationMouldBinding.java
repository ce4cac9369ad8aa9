/*
 * Gives typed access to the views of the activity_upload_corporation_mould layout: a Button, two
 * CustomEditText fields, a RadioGroup and two RadioButtons, image views, linear layouts, text
 * views and a TitleBar. inflate builds the tree from that layout and hands it to bind. bind finds
 * 22 child views by integer ID in a fixed order and stores them, with the root, in final fields.
 * Several of these IDs are the same integers that the upload mould binding uses under the same
 * field names. A missing view ends in a NullPointerException, never in a partly filled binding.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.CustomEditText;

public final class ActivityUploadCorporationMouldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CustomEditText etCorporationId;

  @NonNull
  public final CustomEditText etCorporationName;

  @NonNull
  public final ImageView ivCorporation1;

  @NonNull
  public final ImageView ivCorporation2;

  @NonNull
  public final ImageView ivDoc1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llCorporation1;

  @NonNull
  public final LinearLayout llCorporation2;

  @NonNull
  public final LinearLayout llDoc1;

  @NonNull
  public final LinearLayout llOperator;

  /**
   * rbOperator and rbSelf are looked up from the root on their own, not through rgType, so the
   * binding itself records no link between them and the group.
   */
  @NonNull
  public final RadioButton rbOperator;

  @NonNull
  public final RadioButton rbSelf;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCorporation1Desc;

  @NonNull
  public final TextView tvCorporation1Tit;

  @NonNull
  public final TextView tvCorporation2Desc;

  @NonNull
  public final TextView tvCorporation2Tit;

  @NonNull
  public final TextView tvDoc1Desc;

  @NonNull
  public final TextView tvDoc1Tit;

  /**
   * Private and called only from bind, with arguments in field order. Many neighbouring parameters
   * share a type, so the order here and in bind's call must stay matched; a swap of two same-typed
   * views would still compile.
   */
  private ActivityUploadCorporationMouldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull CustomEditText etCorporationId,
      @NonNull CustomEditText etCorporationName, @NonNull ImageView ivCorporation1,
      @NonNull ImageView ivCorporation2, @NonNull ImageView ivDoc1,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llCorporation1, @NonNull LinearLayout llCorporation2,
      @NonNull LinearLayout llDoc1, @NonNull LinearLayout llOperator,
      @NonNull RadioButton rbOperator, @NonNull RadioButton rbSelf, @NonNull RadioGroup rgType,
      @NonNull TitleBar titleBar, @NonNull TextView tvCorporation1Desc,
      @NonNull TextView tvCorporation1Tit, @NonNull TextView tvCorporation2Desc,
      @NonNull TextView tvCorporation2Tit, @NonNull TextView tvDoc1Desc,
      @NonNull TextView tvDoc1Tit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCorporationId = etCorporationId;
    this.etCorporationName = etCorporationName;
    this.ivCorporation1 = ivCorporation1;
    this.ivCorporation2 = ivCorporation2;
    this.ivDoc1 = ivDoc1;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.llCorporation1 = llCorporation1;
    this.llCorporation2 = llCorporation2;
    this.llDoc1 = llDoc1;
    this.llOperator = llOperator;
    this.rbOperator = rbOperator;
    this.rbSelf = rbSelf;
    this.rgType = rgType;
    this.titleBar = titleBar;
    this.tvCorporation1Desc = tvCorporation1Desc;
    this.tvCorporation1Tit = tvCorporation1Tit;
    this.tvCorporation2Desc = tvCorporation2Desc;
    this.tvCorporation2Tit = tvCorporation2Tit;
    this.tvDoc1Desc = tvDoc1Desc;
    this.tvDoc1Tit = tvDoc1Tit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCorporationMouldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCorporationMouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it, while the
    // attach happens below. attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_upload_corporation_mould, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCorporationMouldBinding bind(@NonNull View rootView) {
    // The error message names the binding field of the first view that is missing.
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss. If btnSubmit and both CustomEditText
    // fields are found but ivCorporation1 is not, the message ends in ivCorporation1 and the
    // remaining 18 lookups are skipped.
    missingId: {
      id = 2131230867;
      missingId = "btnSubmit";
      // btnSubmit uses the same integer as btnSubmit in the upload mould binding.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = 2131231035;
      missingId = "etCorporationId";
      // findViewById is generic, so the result is cast to CustomEditText at this assignment. A
      // view with this ID but of another class throws ClassCastException rather than reaching the
      // missing-view message.
      CustomEditText etCorporationId = rootView.findViewById(id);
      if (etCorporationId == null) {
        break missingId;
      }

      id = 2131231036;
      missingId = "etCorporationName";
      CustomEditText etCorporationName = rootView.findViewById(id);
      if (etCorporationName == null) {
        break missingId;
      }

      id = 2131231150;
      missingId = "ivCorporation1";
      ImageView ivCorporation1 = rootView.findViewById(id);
      if (ivCorporation1 == null) {
        break missingId;
      }

      id = 2131231151;
      missingId = "ivCorporation2";
      ImageView ivCorporation2 = rootView.findViewById(id);
      if (ivCorporation2 == null) {
        break missingId;
      }

      // ivDoc1 shares its integer with ivDoc1 in the upload mould binding. The same holds below
      // for linearLayout2, llDoc1, titleBar, tvDoc1Desc and tvDoc1Tit.
      id = 2131231152;
      missingId = "ivDoc1";
      ImageView ivDoc1 = rootView.findViewById(id);
      if (ivDoc1 == null) {
        break missingId;
      }

      // linearLayout and linearLayout2 sit on adjacent integers, but they are separate lookups,
      // and each must be present on its own.
      id = 2131231211;
      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131231212;
      missingId = "linearLayout2";
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131231247;
      missingId = "llCorporation1";
      LinearLayout llCorporation1 = rootView.findViewById(id);
      if (llCorporation1 == null) {
        break missingId;
      }

      id = 2131231248;
      missingId = "llCorporation2";
      LinearLayout llCorporation2 = rootView.findViewById(id);
      if (llCorporation2 == null) {
        break missingId;
      }

      id = 2131231255;
      missingId = "llDoc1";
      LinearLayout llDoc1 = rootView.findViewById(id);
      if (llDoc1 == null) {
        break missingId;
      }

      id = 2131231272;
      missingId = "llOperator";
      LinearLayout llOperator = rootView.findViewById(id);
      if (llOperator == null) {
        break missingId;
      }

      id = 2131231430;
      missingId = "rbOperator";
      RadioButton rbOperator = rootView.findViewById(id);
      if (rbOperator == null) {
        break missingId;
      }

      id = 2131231433;
      missingId = "rbSelf";
      RadioButton rbSelf = rootView.findViewById(id);
      if (rbSelf == null) {
        break missingId;
      }

      id = 2131231463;
      missingId = "rgType";
      // rgType is found after both of its buttons, so when a button is missing the message names
      // that button even if the group is also absent.
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = 2131231620;
      missingId = "titleBar";
      // The same titleBar integer is used in every binding here.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131231679;
      missingId = "tvCorporation1Desc";
      TextView tvCorporation1Desc = rootView.findViewById(id);
      if (tvCorporation1Desc == null) {
        break missingId;
      }

      id = 2131231680;
      missingId = "tvCorporation1Tit";
      TextView tvCorporation1Tit = rootView.findViewById(id);
      if (tvCorporation1Tit == null) {
        break missingId;
      }

      id = 2131231681;
      missingId = "tvCorporation2Desc";
      TextView tvCorporation2Desc = rootView.findViewById(id);
      if (tvCorporation2Desc == null) {
        break missingId;
      }

      id = 2131231682;
      missingId = "tvCorporation2Tit";
      TextView tvCorporation2Tit = rootView.findViewById(id);
      if (tvCorporation2Tit == null) {
        break missingId;
      }

      id = 2131231705;
      missingId = "tvDoc1Desc";
      TextView tvDoc1Desc = rootView.findViewById(id);
      if (tvDoc1Desc == null) {
        break missingId;
      }

      id = 2131231706;
      missingId = "tvDoc1Tit";
      TextView tvDoc1Tit = rootView.findViewById(id);
      if (tvDoc1Tit == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The root must itself be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityUploadCorporationMouldBinding((ConstraintLayout) rootView, btnSubmit,
          etCorporationId, etCorporationName, ivCorporation1, ivCorporation2, ivDoc1, linearLayout,
          linearLayout2, llCorporation1, llCorporation2, llDoc1, llOperator, rbOperator, rbSelf,
          rgType, titleBar, tvCorporation1Desc, tvCorporation1Tit, tvCorporation2Desc,
          tvCorporation2Tit, tvDoc1Desc, tvDoc1Tit);
    }
    // Reached only through a break. Every step assigns missingId before it can break, so concat
    // always receives a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_upload_mould layout. inflate builds the tree
 * from that layout and passes it to bind. bind finds eleven child views by integer ID in a fixed
 * order and keeps them with the root in final fields; it also accepts a tree built elsewhere.
 * Every ID except those of ivDoc2, llDoc2, tvDoc2Desc and tvDoc2Tit also appears, under the same
 * field name, in the corporation mould binding.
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

public final class ActivityUploadMouldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivDoc1;

  @NonNull
  public final ImageView ivDoc2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llDoc1;

  @NonNull
  public final LinearLayout llDoc2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDoc1Desc;

  @NonNull
  public final TextView tvDoc1Tit;

  @NonNull
  public final TextView tvDoc2Desc;

  @NonNull
  public final TextView tvDoc2Tit;

  /**
   * Private and fed only by bind, so every field is set from a successful lookup. Several
   * parameters share a type, and the argument order must match bind's call.
   */
  private ActivityUploadMouldBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivDoc1, @NonNull ImageView ivDoc2, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llDoc1, @NonNull LinearLayout llDoc2, @NonNull TitleBar titleBar,
      @NonNull TextView tvDoc1Desc, @NonNull TextView tvDoc1Tit, @NonNull TextView tvDoc2Desc,
      @NonNull TextView tvDoc2Tit) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivDoc1 = ivDoc1;
    this.ivDoc2 = ivDoc2;
    this.linearLayout2 = linearLayout2;
    this.llDoc1 = llDoc1;
    this.llDoc2 = llDoc2;
    this.titleBar = titleBar;
    this.tvDoc1Desc = tvDoc1Desc;
    this.tvDoc1Tit = tvDoc1Tit;
    this.tvDoc2Desc = tvDoc2Desc;
    this.tvDoc2Tit = tvDoc2Tit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadMouldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadMouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from it, while the attach is
    // done below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_upload_mould, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadMouldBinding bind(@NonNull View rootView) {
    // The error message names the binding field of the first view that is missing.
    int id;
    String missingId;
    // If btnSubmit through llDoc1 are found but llDoc2 is not, the break leaves missingId as
    // llDoc2. The message ends in llDoc2, and titleBar and the four text view lookups never run.
    missingId: {
      id = 2131230867;
      missingId = "btnSubmit";
      // findViewById is generic, so its result is cast to Button at this assignment. A view with
      // this ID of another type throws ClassCastException instead of breaking to the missing-view
      // message.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = 2131231152;
      missingId = "ivDoc1";
      ImageView ivDoc1 = rootView.findViewById(id);
      if (ivDoc1 == null) {
        break missingId;
      }

      id = 2131231153;
      missingId = "ivDoc2";
      ImageView ivDoc2 = rootView.findViewById(id);
      if (ivDoc2 == null) {
        break missingId;
      }

      id = 2131231212;
      missingId = "linearLayout2";
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131231255;
      missingId = "llDoc1";
      LinearLayout llDoc1 = rootView.findViewById(id);
      if (llDoc1 == null) {
        break missingId;
      }

      id = 2131231256;
      missingId = "llDoc2";
      LinearLayout llDoc2 = rootView.findViewById(id);
      if (llDoc2 == null) {
        break missingId;
      }

      // titleBar uses the same integer as in every other binding here.
      id = 2131231620;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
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

      id = 2131231707;
      missingId = "tvDoc2Desc";
      TextView tvDoc2Desc = rootView.findViewById(id);
      if (tvDoc2Desc == null) {
        break missingId;
      }

      id = 2131231708;
      missingId = "tvDoc2Tit";
      TextView tvDoc2Tit = rootView.findViewById(id);
      if (tvDoc2Tit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The given root must itself be a
      // ConstraintLayout, or the cast throws.
      return new ActivityUploadMouldBinding((ConstraintLayout) rootView, btnSubmit, ivDoc1, ivDoc2,
          linearLayout2, llDoc1, llDoc2, titleBar, tvDoc1Desc, tvDoc1Tit, tvDoc2Desc, tvDoc2Tit);
    }
    // Only a break reaches this line. Each step sets missingId before it can break, so the message
    // always ends in a field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_enterprise_mould layout under its
 * ConstraintLayout root. inflate builds R.layout.activity_enterprise_mould, optionally adds it to
 * a parent, and passes the root to bind. bind resolves seven child views by resource ID. Only when
 * all seven are found is the private constructor called; otherwise the first missing field name is
 * thrown in a NullPointerException.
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

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityEnterpriseMouldBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Declared as AppCompatTextView, so the view under this ID must be of that type or bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView tvShowDemo;

  @NonNull
  public final AppCompatTextView tvWxShare;

  /**
   * Only bind calls this, after every argument has been null-checked.
   */
  private ActivityEnterpriseMouldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvShowDemo,
      @NonNull AppCompatTextView tvWxShare) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.titleBar = titleBar;
    this.tvShowDemo = tvShowDemo;
    this.tvWxShare = tvWxShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the caller gets a detached root without container layout params.
   */
  @NonNull
  public static ActivityEnterpriseMouldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseMouldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_enterprise_mould, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseMouldBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup; its field name goes into the exception.
    int id;
    String missingId;
    // Any failed check breaks to the throw after the block; if every check passes, the block ends
    // in a return instead.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        missingId = "btnSubmit";
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        missingId = "linearLayout";
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        missingId = "linearLayout2";
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        missingId = "linearLayout3";
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tvShowDemo;
      AppCompatTextView tvShowDemo = rootView.findViewById(id);
      if (tvShowDemo == null) {
        missingId = "tvShowDemo";
        break missingId;
      }

      id = R.id.tvWxShare;
      AppCompatTextView tvWxShare = rootView.findViewById(id);
      if (tvWxShare == null) {
        missingId = "tvWxShare";
        break missingId;
      }

      // All seven views were found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityEnterpriseMouldBinding((ConstraintLayout) rootView, btnSubmit, linearLayout,
          linearLayout2, linearLayout3, titleBar, tvShowDemo, tvWxShare);
    }
    // For example, with linearLayout2 absent the message reads Missing required view with ID:
    // linearLayout2, and the checks after it are never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

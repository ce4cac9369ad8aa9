/*
 * Gives typed access to the views of the activity_setting layout. Both inflate overloads build the
 * tree from that layout and pass it to bind. bind looks up six child views by integer ID and
 * stores them, with the root, in final fields. bind can also be called directly on a tree built
 * elsewhere. Either path throws rather than return a partial binding, so every public field of any
 * instance is non-null.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMenuList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvDelelteAcc;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind after all six views have been found.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMenuList, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvDelelteAcc,
      @NonNull AppCompatTextView tvExit, @NonNull View vLine) {
    this.rootView = rootView;
    this.llMenuList = llMenuList;
    this.titleBar = titleBar;
    this.tvAbout = tvAbout;
    this.tvDelelteAcc = tvDelelteAcc;
    this.tvExit = tvExit;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it,
    // and the attach is done by hand below. Because of that, attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The error message names the binding field of the first view that is missing.
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so a break carries the name just tried.
    // If llMenuList and titleBar are found but tvAbout is not, the message ends in tvAbout and the
    // last three lookups never run.
    missingId: {
      id = 2131231266;
      missingId = "llMenuList";
      LinearLayout llMenuList = rootView.findViewById(id);
      if (llMenuList == null) {
        break missingId;
      }

      id = 2131231620;
      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131231654;
      missingId = "tvAbout";
      AppCompatTextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = 2131231700;
      missingId = "tvDelelteAcc";
      AppCompatTextView tvDelelteAcc = rootView.findViewById(id);
      if (tvDelelteAcc == null) {
        break missingId;
      }

      id = 2131231715;
      missingId = "tvExit";
      AppCompatTextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = 2131231814;
      missingId = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast needs the given root itself to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivitySettingBinding((ConstraintLayout) rootView, llMenuList, titleBar, tvAbout,
          tvDelelteAcc, tvExit, vLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

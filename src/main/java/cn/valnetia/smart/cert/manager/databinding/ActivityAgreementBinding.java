/*
 * Gives typed access to five views of the activity_agreement layout, two of them
 * AppCompatTextViews, plus its root ConstraintLayout. Static inflate creates the layout and defers
 * to bind; bind can also wrap a root inflated elsewhere. A NullPointerException naming the field
 * is thrown on the first id bind cannot find, so a returned binding never has null fields.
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

public final class ActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMenuList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvUserAgreement;

  @NonNull
  public final AppCompatTextView tvUserPrivacy;

  @NonNull
  public final View vLine;

  private ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMenuList, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvUserAgreement, @NonNull AppCompatTextView tvUserPrivacy,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llMenuList = llMenuList;
    this.titleBar = titleBar;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacy = tvUserPrivacy;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_agreement, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Checks run llMenuList, titleBar, the two text views, then vLine; the first null decides the
    // message.
    missingId: {
      missingId = "llMenuList";
      LinearLayout llMenuList = (LinearLayout) rootView.findViewById(R.id.llMenuList);
      if (llMenuList == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvUserAgreement";
      AppCompatTextView tvUserAgreement =
          (AppCompatTextView) rootView.findViewById(R.id.tv_user_agreement);
      if (tvUserAgreement == null) {
        break missingId;
      }

      missingId = "tvUserPrivacy";
      AppCompatTextView tvUserPrivacy =
          (AppCompatTextView) rootView.findViewById(R.id.tv_user_privacy);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view.
      return new ActivityAgreementBinding((ConstraintLayout) rootView, llMenuList, titleBar,
          tvUserAgreement, tvUserPrivacy, vLine);
    }
    // Example: a layout lacking tv_user_privacy throws with a message ending in "tvUserPrivacy",
    // and vLine is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

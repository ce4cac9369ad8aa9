/*
 * Gives typed access to the 21 child views of the fragment_mine layout so callers need no lookups
 * of their own. inflate creates the tree, optionally attaches it to a parent, and delegates to
 * bind. bind resolves every child by ID in a fixed order and builds the binding only when all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing field.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

/**
 * Holds only final view references set once by the private constructor, so the binding cannot be
 * pointed at a different tree after creation.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMineBg;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llMenuList;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final Space space1;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvCloudPass;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final TextView tvMineReal;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this constructor, and the argument order there must match these parameters one
   * for one. Adjacent AppCompatTextView parameters such as tvName, tvPassword and tvPhone could be
   * swapped without any compile error.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMineBg, @NonNull ImageView ivSetting, @NonNull LinearLayout llMenuList,
      @NonNull LinearLayout llVersion, @NonNull Space space1, @NonNull View topView,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvCloudPass,
      @NonNull AppCompatTextView tvCustom, @NonNull AppCompatTextView tvHelp,
      @NonNull TextView tvMineReal, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPassword, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSign, @NonNull AppCompatTextView tvText,
      @NonNull AppCompatTextView tvVersion, @NonNull View vLine) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clUserInfo = clUserInfo;
    this.ivAvatar = ivAvatar;
    this.ivMineBg = ivMineBg;
    this.ivSetting = ivSetting;
    this.llMenuList = llMenuList;
    this.llVersion = llVersion;
    this.space1 = space1;
    this.topView = topView;
    this.tvAbout = tvAbout;
    this.tvCloudPass = tvCloudPass;
    this.tvCustom = tvCustom;
    this.tvHelp = tvHelp;
    this.tvMineReal = tvMineReal;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvSign = tvSign;
    this.tvText = tvText;
    this.tvVersion = tvVersion;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, unchanged for this binding's lifetime.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no parent-based layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params. Attaching is
    // done separately below, because an attached inflate returns the parent rather than the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Field name reported when a required view is missing
    String missingName;
    missingId: {
      id = R.id.cl_title;
      missingName = "clTitle";
      // Each typed lookup also checks the class: a view found under this ID that is not a
      // ConstraintLayout throws ClassCastException here rather than returning null.
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      missingName = "clUserInfo";
      ConstraintLayout clUserInfo = rootView.findViewById(id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingName = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_bg;
      missingName = "ivMineBg";
      ImageView ivMineBg = rootView.findViewById(id);
      if (ivMineBg == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      missingName = "ivSetting";
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_menu_list;
      missingName = "llMenuList";
      LinearLayout llMenuList = rootView.findViewById(id);
      if (llMenuList == null) {
        break missingId;
      }

      id = R.id.ll_version;
      missingName = "llVersion";
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.space1;
      missingName = "space1";
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.top_view;
      missingName = "topView";
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_about;
      missingName = "tvAbout";
      // The local type is AppCompatTextView, so the inflated view must be that class or a
      // subclass; a view that is only a plain TextView fails this assignment.
      AppCompatTextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cloudPass;
      missingName = "tvCloudPass";
      AppCompatTextView tvCloudPass = rootView.findViewById(id);
      if (tvCloudPass == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      missingName = "tvCustom";
      AppCompatTextView tvCustom = rootView.findViewById(id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_help;
      missingName = "tvHelp";
      AppCompatTextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_mineReal;
      missingName = "tvMineReal";
      // This one is typed as TextView, the superclass, so either a TextView or an
      // AppCompatTextView with this ID is accepted.
      TextView tvMineReal = rootView.findViewById(id);
      if (tvMineReal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      missingName = "tvName";
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      missingName = "tvPassword";
      AppCompatTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      missingName = "tvPhone";
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      missingName = "tvSign";
      AppCompatTextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_text;
      missingName = "tvText";
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      missingName = "tvVersion";
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_line;
      missingName = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only after all 21 lookups have returned non-null views. The cast then requires the
      // root to be a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, clTitle, clUserInfo, ivAvatar,
          ivMineBg, ivSetting, llMenuList, llVersion, space1, topView, tvAbout, tvCloudPass,
          tvCustom, tvHelp, tvMineReal, tvName, tvPassword, tvPhone, tvSign, tvText, tvVersion,
          vLine);
    }
    // Only a break reaches this throw, so missingName always holds the field whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

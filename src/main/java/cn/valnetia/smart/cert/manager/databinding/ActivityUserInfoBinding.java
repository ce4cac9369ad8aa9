/*
 * Holds typed references to the views of the activity_user_info layout, so callers read fields
 * instead of repeating lookups. Either inflate overload builds the layout and hands its root to
 * bind, which finds each of the thirteen required children by id and passes them all to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. Every field
 * is final and set once, so a binding keeps pointing at the views of the tree it was built from.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final LinearLayout llMenuList;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llRid;

  @NonNull
  public final AppCompatTextView ridTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and none is null.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull View line3, @NonNull LinearLayout llIcon, @NonNull LinearLayout llMenuList,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPhone, @NonNull LinearLayout llRid,
      @NonNull AppCompatTextView ridTv, @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPhone, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line3 = line3;
    this.llIcon = llIcon;
    this.llMenuList = llMenuList;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llRid = llRid;
    this.ridTv = ridTv;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  /**
   * Narrows ViewBinding.getRoot from View to ConstraintLayout; the cast in bind is what lets this
   * type hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and nothing attached; the caller decides where getRoot()
   * goes.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent; the
    // parent, if any, only supplies layout params, and attaching is done by hand below so bind
    // always receives the new root.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each step records the name of the view looked up, so a missing one can be reported.
    String missingId;
    // Any failed lookup breaks out of this labeled block straight to the throw below with
    // missingId naming that view; the block itself can only end in the return.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "line3";
      View line3 = rootView.findViewById(R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      missingId = "llIcon";
      LinearLayout llIcon = rootView.findViewById(R.id.ll_icon);
      if (llIcon == null) {
        break missingId;
      }

      missingId = "llMenuList";
      LinearLayout llMenuList = rootView.findViewById(R.id.ll_menu_list);
      if (llMenuList == null) {
        break missingId;
      }

      // Lookups stop at the first null, so only one name is ever reported: if ll_name is absent,
      // the five lookups before it succeed, the rest never run, and the message reads "Missing
      // required view with ID: llName", the field name rather than the resource name.
      missingId = "llName";
      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        break missingId;
      }

      missingId = "llPhone";
      LinearLayout llPhone = rootView.findViewById(R.id.ll_phone);
      if (llPhone == null) {
        break missingId;
      }

      missingId = "llRid";
      LinearLayout llRid = rootView.findViewById(R.id.ll_rid);
      if (llRid == null) {
        break missingId;
      }

      missingId = "ridTv";
      AppCompatTextView ridTv = rootView.findViewById(R.id.rid_tv);
      if (ridTv == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvName";
      AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPhone";
      AppCompatTextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      missingId = "vLine2";
      View vLine2 = rootView.findViewById(R.id.v_line2);
      if (vLine2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout, even when all children were found.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, ivIcon, line3, llIcon,
          llMenuList, llName, llPhone, llRid, ridTv, titleBar, tvName, tvPhone, vLine, vLine2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

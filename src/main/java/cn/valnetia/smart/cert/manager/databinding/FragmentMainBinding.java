/*
 * Gives typed access to the views of the fragment_main layout so callers need no lookups of their
 * own. inflate builds the tree from R.layout.fragment_main, can add it to a parent, and then
 * passes the root to bind. bind finds each required view by ID under that root and hands all of
 * them, with the root cast to ConstraintLayout, to the private constructor. The only state is
 * these final references, fixed once bind returns, so each instance belongs to one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.widget.MarqueTextView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMycert;

  @NonNull
  public final ConstraintLayout clMyenc;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clSeal;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivExtendTipClose;

  @NonNull
  public final ImageView ivMainBg;

  @NonNull
  public final ImageView ivMainLogo;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMycert;

  @NonNull
  public final ImageView ivMyenc;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivSeal;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final ImageView ivTipIcon;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final MarqueTextView mtvTip;

  @NonNull
  public final Space space95;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvMainSola;

  @NonNull
  public final TextView tvMycert;

  @NonNull
  public final TextView tvMyenc;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvSeal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already rejected null views. The
   * parameter order must match the argument list in bind exactly: many parameters share a type, so
   * a swap would still compile but wire the wrong view to a field.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMycert,
      @NonNull ConstraintLayout clMyenc, @NonNull ConstraintLayout clOrder,
      @NonNull ConstraintLayout clSeal, @NonNull ConstraintLayout clTip,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBanner,
      @NonNull ImageView ivExtendTipClose, @NonNull ImageView ivMainBg,
      @NonNull ImageView ivMainLogo, @NonNull ImageView ivMessage, @NonNull ImageView ivMycert,
      @NonNull ImageView ivMyenc, @NonNull ImageView ivOrder, @NonNull ImageView ivSeal,
      @NonNull ImageView ivSetting, @NonNull ImageView ivTipClose, @NonNull ImageView ivTipIcon,
      @NonNull LinearLayout llTip, @NonNull MarqueTextView mtvTip, @NonNull Space space95,
      @NonNull TextView textView, @NonNull View topView, @NonNull TextView tvMainSola,
      @NonNull TextView tvMycert, @NonNull TextView tvMyenc, @NonNull TextView tvOrder,
      @NonNull TextView tvSeal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMycert = clMycert;
    this.clMyenc = clMyenc;
    this.clOrder = clOrder;
    this.clSeal = clSeal;
    this.clTip = clTip;
    this.clTitle = clTitle;
    this.ivBanner = ivBanner;
    this.ivExtendTipClose = ivExtendTipClose;
    this.ivMainBg = ivMainBg;
    this.ivMainLogo = ivMainLogo;
    this.ivMessage = ivMessage;
    this.ivMycert = ivMycert;
    this.ivMyenc = ivMyenc;
    this.ivOrder = ivOrder;
    this.ivSeal = ivSeal;
    this.ivSetting = ivSetting;
    this.ivTipClose = ivTipClose;
    this.ivTipIcon = ivTipIcon;
    this.llTip = llTip;
    this.mtvTip = mtvTip;
    this.space95 = space95;
    this.textView = textView;
    this.topView = topView;
    this.tvMainSola = tvMainSola;
    this.tvMycert = tvMycert;
    this.tvMyenc = tvMyenc;
    this.tvOrder = tvOrder;
    this.tvSeal = tvSeal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which is the same object for the life of this binding.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater make layout params that suit
    // parent for the root while leaving the root detached. The root is attached by hand below so
    // that bind always gets the layout's own root; inflating with attach set to true would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // bind looks up each required view under rootView in field order and stops at the first one
    // missing. rootView must itself be a ConstraintLayout, or the cast when the binding is built
    // throws ClassCastException.
    int id;
    // Field name reported when a required view is missing
    String missingName;
    // Each step sets missingName before its lookup, so breaking out of this labelled block leaves
    // missingName naming the view that was not found. For example, if cl_mycert is found but
    // cl_myenc is absent, the second check breaks, the message ends with "clMyenc", and the 27
    // later views are never searched.
    missingId: {
      id = R.id.cl_mycert;
      missingName = "clMycert";
      // findViewById checks rootView and its descendants and returns null when no view has the ID.
      // Assigning to a typed local requires the found view to be of that class, or a
      // ClassCastException is thrown at this point.
      ConstraintLayout clMycert = rootView.findViewById(id);
      if (clMycert == null) {
        break missingId;
      }

      id = R.id.cl_myenc;
      missingName = "clMyenc";
      ConstraintLayout clMyenc = rootView.findViewById(id);
      if (clMyenc == null) {
        break missingId;
      }

      id = R.id.cl_order;
      missingName = "clOrder";
      ConstraintLayout clOrder = rootView.findViewById(id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.cl_seal;
      missingName = "clSeal";
      ConstraintLayout clSeal = rootView.findViewById(id);
      if (clSeal == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      missingName = "clTip";
      ConstraintLayout clTip = rootView.findViewById(id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.cl_title;
      missingName = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      missingName = "ivBanner";
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_extend_tip_close;
      missingName = "ivExtendTipClose";
      ImageView ivExtendTipClose = rootView.findViewById(id);
      if (ivExtendTipClose == null) {
        break missingId;
      }

      id = R.id.iv_main_bg;
      missingName = "ivMainBg";
      ImageView ivMainBg = rootView.findViewById(id);
      if (ivMainBg == null) {
        break missingId;
      }

      id = R.id.iv_main_logo;
      missingName = "ivMainLogo";
      ImageView ivMainLogo = rootView.findViewById(id);
      if (ivMainLogo == null) {
        break missingId;
      }

      id = R.id.iv_message;
      missingName = "ivMessage";
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_mycert;
      missingName = "ivMycert";
      ImageView ivMycert = rootView.findViewById(id);
      if (ivMycert == null) {
        break missingId;
      }

      id = R.id.iv_myenc;
      missingName = "ivMyenc";
      ImageView ivMyenc = rootView.findViewById(id);
      if (ivMyenc == null) {
        break missingId;
      }

      id = R.id.iv_order;
      missingName = "ivOrder";
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_seal;
      missingName = "ivSeal";
      ImageView ivSeal = rootView.findViewById(id);
      if (ivSeal == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      missingName = "ivSetting";
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_tip_close;
      missingName = "ivTipClose";
      ImageView ivTipClose = rootView.findViewById(id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      missingName = "ivTipIcon";
      ImageView ivTipIcon = rootView.findViewById(id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      missingName = "llTip";
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.mtv_tip;
      missingName = "mtvTip";
      // The view with this ID must be a MarqueTextView or a subclass of it; a plain TextView with
      // the same ID fails here with a ClassCastException.
      MarqueTextView mtvTip = rootView.findViewById(id);
      if (mtvTip == null) {
        break missingId;
      }

      id = R.id.space95;
      missingName = "space95";
      Space space95 = rootView.findViewById(id);
      if (space95 == null) {
        break missingId;
      }

      id = R.id.textView;
      missingName = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_view;
      missingName = "topView";
      // Declared as a plain View, so a widget of any type carrying this ID satisfies the lookup.
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_main_sola;
      missingName = "tvMainSola";
      TextView tvMainSola = rootView.findViewById(id);
      if (tvMainSola == null) {
        break missingId;
      }

      id = R.id.tv_mycert;
      missingName = "tvMycert";
      TextView tvMycert = rootView.findViewById(id);
      if (tvMycert == null) {
        break missingId;
      }

      id = R.id.tv_myenc;
      missingName = "tvMyenc";
      TextView tvMyenc = rootView.findViewById(id);
      if (tvMyenc == null) {
        break missingId;
      }

      id = R.id.tv_order;
      missingName = "tvOrder";
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_seal;
      missingName = "tvSeal";
      TextView tvSeal = rootView.findViewById(id);
      if (tvSeal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 29 lookups have succeeded. The root's type is checked only by this
      // cast, so a root of the wrong type throws after every child lookup has already passed.
      return new FragmentMainBinding((ConstraintLayout) rootView, clMycert, clMyenc, clOrder, clSeal,
          clTip, clTitle, ivBanner, ivExtendTipClose, ivMainBg, ivMainLogo, ivMessage, ivMycert,
          ivMyenc, ivOrder, ivSeal, ivSetting, ivTipClose, ivTipIcon, llTip, mtvTip, space95,
          textView, topView, tvMainSola, tvMycert, tvMyenc, tvOrder, tvSeal, tvTitle);
    }
    // Reachable only through a break, so missingName is always set here. The message carries the
    // binding's field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

/*
 * Binds the text tip layout to ten children: two buttons, two images, a scroll view, four text
 * views and a bottom view. Every instance comes from bind, whether the caller inflates the layout
 * or passes an existing root. bind resolves the children in declaration order and throws at the
 * first missing one. A returned instance therefore has every reference non-null and tied to the
 * same root.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewMainTextTipBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  private ViewMainTextTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnOk, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ScrollView svContent, @NonNull TextView tvContent, @NonNull TextView tvLable,
      @NonNull TextView tvLink, @NonNull TextView tvTitle, @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvLable = tvLable;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTextTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root's binding even when attaching. LayoutInflater would return the parent
    // if asked to attach, so attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_main_text_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTextTipBinding bind(@NonNull View rootView) {
    String name;
    // All ten checks share one exit. Because name is set just before each lookup, a layout lacking
    // v_bottom fails only after the nine earlier lookups succeed, and the message ends in vBottom.
    missingId: {
      name = "btnNo";
      Button btnNo = rootView.findViewById(R.id.btn_no);
      if (btnNo == null) {
        break missingId;
      }

      name = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      name = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      name = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      name = "svContent";
      ScrollView svContent = rootView.findViewById(R.id.sv_content);
      if (svContent == null) {
        break missingId;
      }

      name = "tvContent";
      // Looked up from the root like every other view. findViewById walks the whole tree, so this
      // view is found whether or not it sits inside svContent.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      name = "tvLable";
      // The field and the ID keep the spelling tvLable and tv_lable, and the layout must use that
      // same ID.
      TextView tvLable = rootView.findViewById(R.id.tv_lable);
      if (tvLable == null) {
        break missingId;
      }

      name = "tvLink";
      TextView tvLink = rootView.findViewById(R.id.tv_link);
      if (tvLink == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      name = "vBottom";
      View vBottom = rootView.findViewById(R.id.v_bottom);
      if (vBottom == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share the
      // TextView type, so a swap would still compile but bind the wrong views.
      return new ViewMainTextTipBinding((ConstraintLayout) rootView, btnNo, btnOk, ivClose, ivIcon,
          svContent, tvContent, tvLable, tvLink, tvTitle, vBottom);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

/*
 * Binds the apply tip layout, a ConstraintLayout holding a title, a content text and two buttons.
 * Callers either inflate the layout through an inflate method or call bind on an existing tree.
 * Both paths end in bind, which resolves all four children once and fails fast on the first absent
 * ID. The object holds only these view references and never looks them up again.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewMainApplyTipBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewMainApplyTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnOk, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainApplyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root, which the caller must add to a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainApplyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means the method always returns the binding of
    // the new root, never of the parent.
    View root = inflater.inflate(R.layout.view_main_apply_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainApplyTipBinding bind(@NonNull View rootView) {
    String name;
    // Lookups run in field order btnNo, btnOk, tvContent, tvTitle. The first null breaks out, and
    // name then holds that view's field name.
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

      name = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      name = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMainApplyTipBinding((ConstraintLayout) rootView, btnNo, btnOk, tvContent,
          tvTitle);
    }
    // Built with String.concat, so a missing tvTitle gives the message "Missing required view with
    // ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

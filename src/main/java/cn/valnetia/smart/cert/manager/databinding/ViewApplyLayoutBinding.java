/*
 * Binds the view_apply_layout views, which are inflated straight into a caller-supplied parent.
 * Unlike the other bindings, inflate always attaches and then binds against the parent itself, so
 * getRoot returns that parent and the root type is a plain View. bind requires five children and
 * throws a NullPointerException naming the first one missing.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewApplyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  private ViewApplyLayoutBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull Button submitBtn, @NonNull TextView textView3, @NonNull AppCompatTextView tvUser,
      @NonNull ConstraintLayout userInfoLayout) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.submitBtn = submitBtn;
    this.textView3 = textView3;
    this.tvUser = tvUser;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this check makes a null
    // parent fail with a clear message before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The lookups in bind then
    // search from parent, which also covers any views parent already held.
    inflater.inflate(R.layout.view_apply_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewApplyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Field name reported when a required view is missing
    String missingName;
    missingId: {
      id = R.id.imageView3;
      missingName = "imageView3";
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      missingName = "submitBtn";
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView3;
      missingName = "textView3";
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvUser;
      missingName = "tvUser";
      AppCompatTextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      missingName = "userInfoLayout";
      ConstraintLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new ViewApplyLayoutBinding(rootView, imageView3, submitBtn, textView3, tvUser,
          userInfoLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

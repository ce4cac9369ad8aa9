/*
 * Binds the five views of the none-enterprise layout, a submit button among them, to typed fields.
 * inflate places the layout's views directly into a mandatory parent and then runs bind on that
 * parent, so getRoot returns the caller's own container. bind alone accepts any existing tree that
 * holds every required ID, and no cast is applied to its root.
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

import cn.valnetia.smart.cert.manager.R;

public final class ViewNoneEnterpriseLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout isuseLayout;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatTextView tvUser;

  private ViewNoneEnterpriseLayoutBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout isuseLayout, @NonNull Button submitBtn, @NonNull TextView textView3,
      @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.isuseLayout = isuseLayout;
    this.submitBtn = submitBtn;
    this.textView3 = textView3;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoneEnterpriseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent as part of inflation, so the returned view is not
    // needed and parent serves as the root for bind.
    inflater.inflate(R.layout.view_none_enterprise_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoneEnterpriseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "isuseLayout";
      ConstraintLayout isuseLayout = rootView.findViewById(R.id.isuse_layout);
      if (isuseLayout == null) {
        break missingId;
      }

      missingId = "submitBtn";
      Button submitBtn = rootView.findViewById(R.id.submit_btn);
      if (submitBtn == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "tvUser";
      AppCompatTextView tvUser = rootView.findViewById(R.id.tv_user);
      if (tvUser == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed, so no field of a returned binding is
      // null.
      return new ViewNoneEnterpriseLayoutBinding(rootView, imageView3, isuseLayout, submitBtn,
          textView3, tvUser);
    }
    // For instance, if imageView3 and isuse_layout are found but submit_btn is not, missingId
    // still holds submitBtn at the break, and textView3 and tv_user are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

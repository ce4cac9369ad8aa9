/*
 * Binds a layout whose children are inflated straight into a given parent, which then serves as
 * the binding's root. The only way in is the two-argument inflate. It inflates into the parent and
 * calls bind on the parent itself. bind looks up five views in order and returns them, or throws
 * naming the first one it cannot find.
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

public final class ViewNoneEnreroriseLayoutBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, not a view created by this layout.
   */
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

  private ViewNoneEnreroriseLayoutBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout isuseLayout, @NonNull Button submitBtn,
      @NonNull TextView textView3, @NonNull AppCompatTextView tvUser) {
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
  public static ViewNoneEnreroriseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated children are attached to it and it becomes the
    // root. A null parent fails right away with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the children to parent straight away, so there is no separate addView
    // step and no detached form.
    inflater.inflate(2131427596, parent);
    // Lookups run over the whole parent. They see the new children together with any views parent
    // already held.
    return bind(parent);
  }

  @NonNull
  public static ViewNoneEnreroriseLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each break carries the name of the view just looked for to the throw after the block.
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(2131231108);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "isuseLayout";
      ConstraintLayout isuseLayout = rootView.findViewById(2131231120);
      if (isuseLayout == null) {
        break missingId;
      }

      missingId = "submitBtn";
      Button submitBtn = rootView.findViewById(2131231537);
      if (submitBtn == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(2131231568);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "tvUser";
      AppCompatTextView tvUser = rootView.findViewById(2131231739);
      if (tvUser == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any ViewGroup can serve as the parent.
      return new ViewNoneEnreroriseLayoutBinding(rootView, imageView3, isuseLayout, submitBtn,
          textView3, tvUser);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

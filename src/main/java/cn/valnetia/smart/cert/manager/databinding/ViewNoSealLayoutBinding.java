/*
 * Gives typed access to the four views of the no-seal layout. Its inflate adds the layout's
 * contents straight into a required parent and binds against that parent, so the caller's
 * container becomes the binding's root; bind can also run on any view that already contains all
 * four IDs.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ViewNoSealLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  private ViewNoSealLayoutBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull TextView textView3, @NonNull AppCompatTextView tvUser,
      @NonNull ConstraintLayout userInfoLayout) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.tvUser = tvUser;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent that was passed in, not a view created for this binding.
    return rootView;
  }

  @NonNull
  public static ViewNoSealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, since this layout has no parentless
    // inflate form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the new views to parent, which is
    // why bind receives parent rather than the returned view.
    inflater.inflate(R.layout.view_no_seal_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoSealLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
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

      missingId = "userInfoLayout";
      ConstraintLayout userInfoLayout = rootView.findViewById(R.id.user_info_layout);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ViewNoSealLayoutBinding(rootView, imageView3, textView3, tvUser, userInfoLayout);
    }
    // Names the first view missing in lookup order; e.g. a tree with imageView3 and textView3 but
    // no tv_user reports tvUser without searching for user_info_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

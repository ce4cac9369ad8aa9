/*
 * Exposes the four views of the none-order layout as typed fields. Its inflate pours the layout
 * into a required parent and binds against that parent, so the parent doubles as the root; bind
 * also works on any tree that already holds all four IDs. The view set matches the none-enterprise
 * binding minus its submit button.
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

public final class ViewNoneOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout isuseLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatTextView tvUser;

  private ViewNoneOrderLayoutBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout isuseLayout, @NonNull TextView textView3,
      @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.isuseLayout = isuseLayout;
    this.textView3 = textView3;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind was given; after inflate that is the caller's parent.
    return rootView;
  }

  @NonNull
  public static ViewNoneOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, because this inflate has no form that
    // works without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated views to parent during inflation, so bind searches parent and its
    // descendants for the four IDs.
    inflater.inflate(R.layout.view_none_order_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoneOrderLayoutBinding bind(@NonNull View rootView) {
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

      return new ViewNoneOrderLayoutBinding(rootView, imageView3, isuseLayout, textView3, tvUser);
    }
    // Reports the first view missing in lookup order; e.g. a tree with every ID except textView3
    // throws naming textView3 and never looks for tv_user.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

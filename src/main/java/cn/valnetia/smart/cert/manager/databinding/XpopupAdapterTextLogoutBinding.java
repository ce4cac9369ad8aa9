/*
 * Gives typed access to a list-row layout holding a check view, an image and a text, rooted in a
 * LinearLayout. It looks up the same three child ids as XpopupAdapterTextIsuseBinding, but
 * inflates a different layout resource. inflate creates the row and passes its root to bind. bind
 * returns a binding with every field set, or throws naming the first missing child.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.CheckView;

public final class XpopupAdapterTextLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private XpopupAdapterTextLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckView checkView, @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAdapterTextLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller adds the returned root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterTextLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the row root. A true value would return the
    // parent instead.
    View root = inflater.inflate(2131427330, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterTextLogoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets each failed lookup jump straight to the throw with the current field
    // name.
    missingId: {
      missingId = "checkView";
      CheckView checkView = rootView.findViewById(2131230885);
      if (checkView == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(2131231144);
      if (ivImage == null) {
        break missingId;
      }

      missingId = "tvText";
      TextView tvText = rootView.findViewById(2131231732);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after all three lookups found their views.
      return new XpopupAdapterTextLogoutBinding((LinearLayout) rootView, checkView, ivImage, tvText);
    }
    // The message names the field, for example "Missing required view with ID: checkView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

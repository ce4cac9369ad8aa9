/*
 * Gives typed access to a list-row layout with a check view, an image and a text, rooted in a
 * LinearLayout. inflate builds the row and passes its root to bind. bind looks up the three
 * children in order and either returns a binding with all of them set or throws naming the first
 * one missing.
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

public final class XpopupAdapterTextIsuseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private XpopupAdapterTextIsuseBinding(@NonNull LinearLayout rootView,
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
  public static XpopupAdapterTextIsuseBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so it carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterTextIsuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row itself, which is what bind needs. Attaching is
    // done by hand below.
    View root = inflater.inflate(2131427329, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterTextIsuseBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so the throw reports whichever view was absent
    // first.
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

      // The root is cast to LinearLayout, so the row layout must be rooted in one.
      return new XpopupAdapterTextIsuseBinding((LinearLayout) rootView, checkView, ivImage, tvText);
    }
    // A row missing its text view, for example, produces "Missing required view with ID: tvText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

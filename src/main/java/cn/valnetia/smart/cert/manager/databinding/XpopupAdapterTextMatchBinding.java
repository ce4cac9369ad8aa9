/*
 * Maps the xpopup_adapter_text_match layout onto typed fields for a check view, an image and a
 * text view. Both inflate overloads build the view tree from that layout and end in bind. bind
 * looks up each required child by ID and builds the holder only when all of them are found. Code
 * that already has an inflated view can call bind directly. The finished object keeps its
 * references in final fields and returns the root through getRoot.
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
import cn.valnetia.smart.cert.manager.R;

public final class XpopupAdapterTextMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private XpopupAdapterTextMatchBinding(@NonNull LinearLayout rootView,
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
  public static XpopupAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout
    // parameters. Attaching happens separately below, which means bind always receives the
    // inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.xpopup_adapter_text_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterTextMatchBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labelled block with missingId already naming the view
    // it could not find. For example, a layout without ivImage fails with "Missing required view
    // with ID: ivImage", and tvText is never searched.
    missingId: {
      id = R.id.checkView;
      missingId = "checkView";
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvText;
      missingId = "tvText";
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The bound root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new XpopupAdapterTextMatchBinding((LinearLayout) rootView, checkView, ivImage, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

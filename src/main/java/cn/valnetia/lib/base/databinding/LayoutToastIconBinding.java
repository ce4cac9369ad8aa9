/*
 * Typed handle over the layout_toast_icon layout, a LinearLayout root holding an ImageView and a
 * TextView. The inflate overloads build the tree and hand it to bind, which resolves both children
 * by ID and stores them in final fields with the root.
 */
package cn.valnetia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class LayoutToastIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToastIconImage;

  @NonNull
  public final TextView tvToastIconContent;

  private LayoutToastIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgToastIconImage, @NonNull TextView tvToastIconContent) {
    this.rootView = rootView;
    this.imgToastIconImage = imgToastIconImage;
    this.tvToastIconContent = tvToastIconContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the view is added by hand if asked.
    // attachToParent true therefore requires a non-null parent; with null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_toast_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastIconBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    // The image is checked before the text, so a layout missing both reports imgToastIconImage.
    missingId: {
      ImageView imgToastIconImage = rootView.findViewById(R.id.imgToastIconImage);
      if (imgToastIconImage == null) {
        missingId = "imgToastIconImage";
        break missingId;
      }
      TextView tvToastIconContent = rootView.findViewById(R.id.tvToastIconContent);
      if (tvToastIconContent == null) {
        missingId = "tvToastIconContent";
        break missingId;
      }
      // Reached only when both children exist. A root that is not a LinearLayout then fails with
      // ClassCastException.
      return new LayoutToastIconBinding((LinearLayout) rootView, imgToastIconImage,
          tvToastIconContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the help item layout, whose root is a LinearLayout, to a title text view and a plain View
 * named vLine. inflate builds the tree and calls bind. bind finds both children by ID and throws
 * if either is absent, so no instance exists with a missing reference.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewHelpItemLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemTitle;

  @NonNull
  public final View vLine;

  private ViewHelpItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvItemTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvItemTitle = tvItemTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent used only for layout params. When attachToParent is true,
    // the root is then added after the parent's existing children.
    View root = inflater.inflate(R.layout.view_help_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpItemLayoutBinding bind(@NonNull View rootView) {
    String name;
    // The title is checked before the line, so when both are missing the error names tvItemTitle.
    missingId: {
      name = "tvItemTitle";
      AppCompatTextView tvItemTitle = rootView.findViewById(R.id.tv_item_title);
      if (tvItemTitle == null) {
        break missingId;
      }

      name = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // This cast ties bind to a LinearLayout root; any other root type fails with
      // ClassCastException.
      return new ViewHelpItemLayoutBinding((LinearLayout) rootView, tvItemTitle, vLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

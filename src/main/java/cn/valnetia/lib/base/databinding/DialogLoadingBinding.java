/*
 * Typed handle over the dialog_loading layout, a LinearLayout root with one required TextView. The
 * inflate overloads create the view tree, and bind finds that text view and wraps it together with
 * its root.
 */
package cn.valnetia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogLoadingContent;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogLoadingContent) {
    this.rootView = rootView;
    this.tvDialogLoadingContent = tvDialogLoadingContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually lets parent supply layout
    // params even when not attaching. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    missingId: {
      TextView tvDialogLoadingContent = rootView.findViewById(R.id.tvDialogLoadingContent);
      if (tvDialogLoadingContent == null) {
        missingId = "tvDialogLoadingContent";
        break missingId;
      }
      // rootView must be the layout's LinearLayout root. Any other type fails this cast with
      // ClassCastException once the text view lookup has passed.
      return new DialogLoadingBinding((LinearLayout) rootView, tvDialogLoadingContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

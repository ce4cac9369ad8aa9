/*
 * Typed handle over the layout_toast_text layout, a ConstraintLayout root with one TextView.
 * inflate builds the tree, and bind looks up the text view and wraps it.
 */
package cn.valnetia.lib.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class LayoutToastTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  private LayoutToastTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, since parent
    // is only used for layout params during inflation.
    View root = inflater.inflate(R.layout.layout_toast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastTextBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    missingId: {
      // The ID is the framework's android.R.id.message, not one from this library's R class, so
      // the layout must tag its text view with that platform ID.
      TextView message = rootView.findViewById(android.R.id.message);
      if (message == null) {
        missingId = "message";
        break missingId;
      }
      return new LayoutToastTextBinding((ConstraintLayout) rootView, message);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

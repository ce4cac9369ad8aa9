/*
 * Gives typed access to the views of a common title layout. It looks up the same seven child ids
 * as CommonNavTitleBinding, but inflates a different layout resource. inflate creates the view
 * tree and hands its root to bind. bind either returns a binding with every reference set or
 * throws naming the first view it could not find. Its root must be a ConstraintLayout for the cast
 * in bind to succeed.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout commonTitleContainer;

  @NonNull
  public final View topView;

  @NonNull
  public final View tvHeaderBottomDiver;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView back,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout commonTitleContainer,
      @NonNull View topView, @NonNull View tvHeaderBottomDiver, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.clTitle = clTitle;
    this.commonTitleContainer = commonTitleContainer;
    this.topView = topView;
    this.tvHeaderBottomDiver = tvHeaderBottomDiver;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here, so the return value is the new root and not the parent.
    // Attaching, when asked for, is done separately below.
    View root = inflater.inflate(2131427451, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its field name in missingId, so a break tells the throw below
    // which view was missing.
    missingId: {
      missingId = "back";
      TextView back = rootView.findViewById(2131230812);
      if (back == null) {
        break missingId;
      }

      missingId = "clTitle";
      ConstraintLayout clTitle = rootView.findViewById(2131230904);
      if (clTitle == null) {
        break missingId;
      }

      missingId = "commonTitleContainer";
      ConstraintLayout commonTitleContainer = rootView.findViewById(2131230912);
      if (commonTitleContainer == null) {
        break missingId;
      }

      missingId = "topView";
      View topView = rootView.findViewById(2131231596);
      if (topView == null) {
        break missingId;
      }

      missingId = "tvHeaderBottomDiver";
      View tvHeaderBottomDiver = rootView.findViewById(2131231673);
      if (tvHeaderBottomDiver == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = rootView.findViewById(2131231711);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(2131231737);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable once all lookups returned non-null views.
      return new CommonTitleBinding((ConstraintLayout) rootView, back, clTitle, commonTitleContainer,
          topView, tvHeaderBottomDiver, tvRight, tvTitle);
    }
    // Naming the first missing id points the maintainer to the layout entry that no longer
    // matches.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

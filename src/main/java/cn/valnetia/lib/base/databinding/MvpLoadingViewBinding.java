/*
 * Typed handle over the mvp_loading_view layout, a LinearLayout root holding a LoadingView and a
 * title TextView. The inflate overloads create the tree, and bind resolves both children into
 * final fields.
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

import cn.valnetia.custom.xpopup.widget.LoadingView;
import cn.valnetia.lib.base.R;

public final class MvpLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadview;

  @NonNull
  public final TextView tvTitle;

  private MvpLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loadview = loadview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The view is added afterwards only when attachToParent is
    // true, which then requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mvp_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpLoadingViewBinding bind(@NonNull View rootView) {
    // Reports the name of the first required view that is missing from the layout.
    String missingId;
    missingId: {
      LoadingView loadview = rootView.findViewById(R.id.loadview);
      if (loadview == null) {
        missingId = "loadview";
        break missingId;
      }
      // tv_title is also used by the base_custom_action_bar layout. findViewById searches only
      // under rootView, so views with this ID in the two layouts do not clash.
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }
      // The LinearLayout cast runs only after both lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new MvpLoadingViewBinding((LinearLayout) rootView, loadview, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_welcome layout: two image views, a plain View and two text views under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which finds each
 * child by id in a set order. bind either returns a binding holding all five or throws, naming the
 * first one that is absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final ImageView ivSplashName;

  /**
   * Declared as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvSplashCopyright;

  @NonNull
  public final TextView tvSplashSola;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSplashLogo,
      @NonNull ImageView ivSplashName, @NonNull View topView,
      @NonNull TextView tvSplashCopyright, @NonNull TextView tvSplashSola) {
    this.rootView = rootView;
    this.ivSplashLogo = ivSplashLogo;
    this.ivSplashName = ivSplashName;
    this.topView = topView;
    this.tvSplashCopyright = tvSplashCopyright;
    this.tvSplashSola = tvSplashSola;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the caller places getRoot()
    // itself, for example by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root rather than parent; that root
    // is what bind inspects.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each step records the name of the view looked up, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "ivSplashLogo";
      // Worked case: if iv_splash_name is missing, ivSplashLogo is found first, then the search
      // stops and throws with "ivSplashName"; top_view and the text views are never looked up.
      ImageView ivSplashLogo = rootView.findViewById(R.id.iv_splash_logo);
      if (ivSplashLogo == null) {
        break missingId;
      }

      missingId = "ivSplashName";
      ImageView ivSplashName = rootView.findViewById(R.id.iv_splash_name);
      if (ivSplashName == null) {
        break missingId;
      }

      missingId = "topView";
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      missingId = "tvSplashCopyright";
      TextView tvSplashCopyright = rootView.findViewById(R.id.tv_splash_copyright);
      if (tvSplashCopyright == null) {
        break missingId;
      }

      missingId = "tvSplashSola";
      TextView tvSplashSola = rootView.findViewById(R.id.tv_splash_sola);
      if (tvSplashSola == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, ivSplashLogo, ivSplashName,
          topView, tvSplashCopyright, tvSplashSola);
    }
    // Only a break reaches here, so missingId always names the view whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

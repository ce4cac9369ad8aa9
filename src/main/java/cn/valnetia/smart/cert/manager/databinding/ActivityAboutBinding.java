/*
 * Gives typed access to the views of the activity_about layout. An instance comes from inflate,
 * which inflates that layout and passes its root to bind, or from bind on a view inflated
 * elsewhere. bind resolves six required ids in a fixed order and throws before construction if any
 * is absent, so each public field of a built instance is non-null. getRoot hands back the root
 * ConstraintLayout that holds these views.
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

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBanquan;

  @NonNull
  public final TextView tvSolga;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvYinsi;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar, @NonNull TextView tvBanquan, @NonNull TextView tvSolga,
      @NonNull TextView tvUser, @NonNull TextView tvYinsi) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvBanquan = tvBanquan;
    this.tvSolga = tvSolga;
    this.tvUser = tvUser;
    this.tvYinsi = tvYinsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent, which is
    // the view bind needs; attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Labeled block: a failed lookup breaks out with missingId naming that view, and only the full
    // success path returns.
    missingId: {
      missingId = "ivLogo";
      ImageView ivLogo = (ImageView) rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvBanquan";
      TextView tvBanquan = (TextView) rootView.findViewById(R.id.tv_banquan);
      if (tvBanquan == null) {
        break missingId;
      }

      missingId = "tvSolga";
      TextView tvSolga = (TextView) rootView.findViewById(R.id.tv_solga);
      if (tvSolga == null) {
        break missingId;
      }

      missingId = "tvUser";
      TextView tvUser = (TextView) rootView.findViewById(R.id.tv_user);
      if (tvUser == null) {
        break missingId;
      }

      missingId = "tvYinsi";
      TextView tvYinsi = (TextView) rootView.findViewById(R.id.tv_yinsi);
      if (tvYinsi == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, ivLogo, titleBar, tvBanquan,
          tvSolga, tvUser, tvYinsi);
    }
    // Reached only by a break; e.g. if tv_user is absent the message ends with "tvUser", and
    // tv_yinsi is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

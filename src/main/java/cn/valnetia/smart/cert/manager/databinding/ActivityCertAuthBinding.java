/*
 * Gives typed access to the activity_cert_auth layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, and to its HorizontalScrollView, RadioGroup, TitleBar and ViewPager. inflate
 * inflates the layout and hands the root to bind; bind resolves the four ids in order and throws
 * on the first one absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityCertAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hvChannel;

  @NonNull
  public final RadioGroup rgChannel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager vpNewsList;

  private ActivityCertAuthBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hvChannel, @NonNull RadioGroup rgChannel,
      @NonNull TitleBar titleBar, @NonNull ViewPager vpNewsList) {
    this.rootView = rootView;
    this.hvChannel = hvChannel;
    this.rgChannel = rgChannel;
    this.titleBar = titleBar;
    this.vpNewsList = vpNewsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachment, if asked for,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cert_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertAuthBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is reassigned before every lookup, so after a break it names the view that was
    // null.
    missingId: {
      missingId = "hvChannel";
      HorizontalScrollView hvChannel =
          (HorizontalScrollView) rootView.findViewById(R.id.hv_channel);
      if (hvChannel == null) {
        break missingId;
      }

      missingId = "rgChannel";
      RadioGroup rgChannel = (RadioGroup) rootView.findViewById(R.id.rg_channel);
      if (rgChannel == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "vpNewsList";
      ViewPager vpNewsList = (ViewPager) rootView.findViewById(R.id.vp_news_list);
      if (vpNewsList == null) {
        break missingId;
      }

      return new ActivityCertAuthBinding((LinearLayout) rootView, hvChannel, rgChannel, titleBar,
          vpNewsList);
    }
    // For instance, without vp_news_list the message ends in "vpNewsList"; the three earlier views
    // were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

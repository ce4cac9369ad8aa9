/*
 * Gives typed access to a title layout whose root is a LinearLayout. That layout holds back and
 * right text views, a page title, a title container and a top view. inflate loads the
 * spider_view_title_layout resource and passes its root to bind. bind looks up six children in
 * order and either returns a binding with every field set or throws naming the first missing one.
 * The layout and the title container are resolved through the R class of
 * cn.valnetia.liveness.personal, while the other children use numeric ids.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.liveness.personal.R;

public final class SpiderViewTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backTv;

  @NonNull
  public final AppCompatTextView pageTitle;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View topView;

  private SpiderViewTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView backTv, @NonNull AppCompatTextView pageTitle,
      @NonNull AppCompatTextView rightTv, @NonNull ConstraintLayout titleContainer,
      @NonNull LinearLayout titleLayout, @NonNull View topView) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.pageTitle = pageTitle;
    this.rightTv = rightTv;
    this.titleContainer = titleContainer;
    this.titleLayout = titleLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpiderViewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpiderViewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.spider_view_title_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpiderViewTitleLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block turns every missing lookup into one throw that names the failing field.
    missingId: {
      missingId = "backTv";
      AppCompatTextView backTv = rootView.findViewById(2131230815);
      if (backTv == null) {
        break missingId;
      }

      missingId = "pageTitle";
      AppCompatTextView pageTitle = rootView.findViewById(2131231360);
      if (pageTitle == null) {
        break missingId;
      }

      missingId = "rightTv";
      AppCompatTextView rightTv = rootView.findViewById(2131231438);
      if (rightTv == null) {
        break missingId;
      }

      missingId = "titleContainer";
      // Looked up through the R class of the liveness module and not by a numeric id, so this id
      // must exist in that module's resources.
      ConstraintLayout titleContainer = rootView.findViewById(R.id.title_container);
      if (titleContainer == null) {
        break missingId;
      }

      missingId = "titleLayout";
      LinearLayout titleLayout = rootView.findViewById(2131231588);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "topView";
      View topView = rootView.findViewById(2131231596);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one.
      return new SpiderViewTitleLayoutBinding((LinearLayout) rootView, backTv, pageTitle, rightTv,
          titleContainer, titleLayout, topView);
    }
    // For a layout without rightTv, the message reads "Missing required view with ID: rightTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

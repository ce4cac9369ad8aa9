/*
 * Binds the guide layout's image, start button and two text views to typed fields. inflate creates
 * the layout from R.layout.activity_guide and calls bind, which checks each of the four ids in
 * order. bind throws on the first one absent, naming its field; otherwise it returns a binding
 * whose root is the top ConstraintLayout.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvGuide2;

  /**
   * Private; reached only from bind once all four views are found.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGuide,
      @NonNull Button startBtn, @NonNull TextView tvGuide1, @NonNull TextView tvGuide2) {
    this.rootView = rootView;
    this.imgGuide = imgGuide;
    this.startBtn = startBtn;
    this.tvGuide1 = tvGuide1;
    this.tvGuide2 = tvGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here so the layout root, not the parent, is returned. The caller's
    // flag is honoured by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup records the field name of the first missing view before leaving the block.
    int id;
    String missingId;
    missingId: {
      // Id img_guide maps to field imgGuide. A failure message uses the field name.
      id = R.id.img_guide;
      ImageView imgGuide = rootView.findViewById(id);
      if (imgGuide == null) {
        missingId = "imgGuide";
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        missingId = "startBtn";
        break missingId;
      }

      id = R.id.tv_guide1;
      TextView tvGuide1 = rootView.findViewById(id);
      if (tvGuide1 == null) {
        missingId = "tvGuide1";
        break missingId;
      }

      id = R.id.tv_guide2;
      TextView tvGuide2 = rootView.findViewById(id);
      if (tvGuide2 == null) {
        missingId = "tvGuide2";
        break missingId;
      }

      return new ActivityGuideBinding((ConstraintLayout) rootView, imgGuide, startBtn, tvGuide1,
          tvGuide2);
    }
    // Example: a layout lacking tv_guide2 throws "Missing required view with ID: tvGuide2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

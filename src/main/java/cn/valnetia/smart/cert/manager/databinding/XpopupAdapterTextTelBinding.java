/*
 * Holds typed references to the check view, the image and the text in the xpopup_adapter_text_tel
 * layout. The one-argument inflate delegates with no parent. The three-argument inflate creates
 * the layout and optionally adds it to the given parent. Both end in bind, which resolves the
 * three IDs in a fixed order and returns a holder whose fields are all non-null.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.custom.xpopup.widget.CheckView;
import cn.valnetia.smart.cert.manager.R;

public final class XpopupAdapterTextTelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvText;

  private XpopupAdapterTextTelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckView checkView, @NonNull ImageView ivImage, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupAdapterTextTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterTextTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and addView is called afterwards, so the returned root is always the
    // inflated layout. With true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.xpopup_adapter_text_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterTextTelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each search, so breaking out after the first null lookup leaves that
    // view's name for the exception message. Any IDs after it are not searched.
    missingId: {
      id = R.id.checkView;
      missingId = "checkView";
      CheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvText;
      missingId = "tvText";
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed. rootView must be a LinearLayout
      // or the cast fails.
      return new XpopupAdapterTextTelBinding((LinearLayout) rootView, checkView, ivImage, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

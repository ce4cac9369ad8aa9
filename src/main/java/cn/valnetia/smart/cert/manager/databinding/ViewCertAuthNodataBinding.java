/*
 * Binds a layout whose inflated content is placed directly into a given parent, finding one image
 * view and two text views and keeping them in final fields. The root held here is the parent
 * itself, not a separate view returned by the inflater.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewCertAuthNodataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatTextView tvUser;

  private ViewCertAuthNodataBinding(@NonNull View rootView, @NonNull ImageView imageView3,
      @NonNull TextView textView3, @NonNull AppCompatTextView tvUser) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.textView3 = textView3;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCertAuthNodataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a named exception before any inflation
    // happens, because the content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind then searches the
    // parent for the three children.
    inflater.inflate(2131427584, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCertAuthNodataBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = (ImageView) rootView.findViewById(2131231121);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "textView3";
      TextView textView3 = (TextView) rootView.findViewById(2131231602);
      if (textView3 == null) {
        break missingId;
      }

      missingId = "tvUser";
      AppCompatTextView tvUser = (AppCompatTextView) rootView.findViewById(2131231795);
      if (tvUser == null) {
        break missingId;
      }

      return new ViewCertAuthNodataBinding(rootView, imageView3, textView3, tvUser);
    }
    // The message names the first of the three views, in lookup order, that was not found; the
    // root is never cast, so any View type is accepted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message item layout to an icon, four AppCompatTextView fields and a plain View named
 * vLine. The inflate overloads produce the tree and call bind. bind resolves all six children by
 * ID in a fixed sequence and builds the binding only when none is missing; otherwise it throws
 * with the field name of the first gap. References never change after construction.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;

public final class ViewMessageItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Declared as AppCompatTextView, so the view with this ID must be assignable to that type. If it
   * is not, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvJumpContent;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLine;

  private ViewMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvJumpContent,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvJumpContent = tvJumpContent;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the IDs in bind come from the R class of cn.valnetia.lib.base, so they
    // resolve against that package's resources.
    View root = inflater.inflate(R.layout.view_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageItemBinding bind(@NonNull View rootView) {
    String name;
    // The order is ivIcon, tvContent, tvJumpContent, tvStatus, tvTitle, vLine. If two views are
    // missing, only the earlier one is reported.
    missingId: {
      name = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      name = "tvContent";
      AppCompatTextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      name = "tvJumpContent";
      AppCompatTextView tvJumpContent = rootView.findViewById(R.id.tv_jump_content);
      if (tvJumpContent == null) {
        break missingId;
      }

      name = "tvStatus";
      AppCompatTextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      name = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      name = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ViewMessageItemBinding((ConstraintLayout) rootView, ivIcon, tvContent,
          tvJumpContent, tvStatus, tvTitle, vLine);
    }
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

/*
 * Gives typed references to the twelve child views of the activity_custom_shift layout plus its
 * ConstraintLayout root. inflate builds the layout from R.layout.activity_custom_shift, optionally
 * adds it to a parent, and then calls bind, which also serves a tree inflated elsewhere. bind
 * fetches each view by ID in declaration order and constructs the object only once all twelve are
 * present. If one is absent, it throws NullPointerException with the field name of the first
 * missing view.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.widget.CustomActionBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.DrawableCenterButton;

public final class ActivityCustomShiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as DrawableCenterButton. findViewById is generic, so if the view under this ID has
   * another type, the assignment in bind throws ClassCastException rather than the
   * NullPointerException used for a missing view.
   */
  @NonNull
  public final DrawableCenterButton btnCustomAdd;

  @NonNull
  public final Button btnGoBinder;

  @NonNull
  public final ConstraintLayout clNoBinder;

  @NonNull
  public final ConstraintLayout clThisCustom;

  @NonNull
  public final ImageView ivBinderIcon;

  @NonNull
  public final LinearLayout llCustomList;

  /**
   * Only the reference is held; bind sets no adapter or layout manager on it, so that is left to
   * the code using this binding.
   */
  @NonNull
  public final RecyclerView rvCustomList;

  /**
   * A CustomActionBar found under R.id.toolbar. In this layout each resource ID matches its field
   * name, so an error message names the ID too.
   */
  @NonNull
  public final CustomActionBar toolbar;

  @NonNull
  public final TextView tvBinderTop;

  @NonNull
  public final TextView tvCustomAdd;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvNoBinder;

  /**
   * Reachable only from bind, so every argument has already passed a null check.
   */
  private ActivityCustomShiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterButton btnCustomAdd, @NonNull Button btnGoBinder,
      @NonNull ConstraintLayout clNoBinder, @NonNull ConstraintLayout clThisCustom,
      @NonNull ImageView ivBinderIcon, @NonNull LinearLayout llCustomList,
      @NonNull RecyclerView rvCustomList, @NonNull CustomActionBar toolbar,
      @NonNull TextView tvBinderTop, @NonNull TextView tvCustomAdd, @NonNull TextView tvCustomTitle,
      @NonNull TextView tvNoBinder) {
    this.rootView = rootView;
    this.btnCustomAdd = btnCustomAdd;
    this.btnGoBinder = btnGoBinder;
    this.clNoBinder = clNoBinder;
    this.clThisCustom = clThisCustom;
    this.ivBinderIcon = ivBinderIcon;
    this.llCustomList = llCustomList;
    this.rvCustomList = rvCustomList;
    this.toolbar = toolbar;
    this.tvBinderTop = tvBinderTop;
    this.tvCustomAdd = tvCustomAdd;
    this.tvCustomTitle = tvCustomTitle;
    this.tvNoBinder = tvNoBinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach: no container layout params
   * apply and the caller places the root.
   */
  @NonNull
  public static ActivityCustomShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_custom_shift, parent, false);
    // Attaching is done by hand with addView, which requires parent to be non-null whenever this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout holding all twelve IDs among itself and its descendants;
   * otherwise the cast below or the throw at the end fails the call.
   */
  @NonNull
  public static ActivityCustomShiftBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup; its field name goes into the exception.
    int id;
    String missingId;
    // A break from any failed check skips the return and lands on the throw after this block.
    missingId: {
      id = R.id.btnCustomAdd;
      DrawableCenterButton btnCustomAdd = rootView.findViewById(id);
      if (btnCustomAdd == null) {
        missingId = "btnCustomAdd";
        break missingId;
      }

      id = R.id.btnGoBinder;
      Button btnGoBinder = rootView.findViewById(id);
      if (btnGoBinder == null) {
        missingId = "btnGoBinder";
        break missingId;
      }

      id = R.id.clNoBinder;
      ConstraintLayout clNoBinder = rootView.findViewById(id);
      if (clNoBinder == null) {
        missingId = "clNoBinder";
        break missingId;
      }

      id = R.id.clThisCustom;
      ConstraintLayout clThisCustom = rootView.findViewById(id);
      if (clThisCustom == null) {
        missingId = "clThisCustom";
        break missingId;
      }

      id = R.id.ivBinderIcon;
      ImageView ivBinderIcon = rootView.findViewById(id);
      if (ivBinderIcon == null) {
        missingId = "ivBinderIcon";
        break missingId;
      }

      id = R.id.llCustomList;
      LinearLayout llCustomList = rootView.findViewById(id);
      if (llCustomList == null) {
        missingId = "llCustomList";
        break missingId;
      }

      id = R.id.rvCustomList;
      RecyclerView rvCustomList = rootView.findViewById(id);
      if (rvCustomList == null) {
        missingId = "rvCustomList";
        break missingId;
      }

      id = R.id.toolbar;
      CustomActionBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.tvBinderTop;
      TextView tvBinderTop = rootView.findViewById(id);
      if (tvBinderTop == null) {
        missingId = "tvBinderTop";
        break missingId;
      }

      id = R.id.tvCustomAdd;
      TextView tvCustomAdd = rootView.findViewById(id);
      if (tvCustomAdd == null) {
        missingId = "tvCustomAdd";
        break missingId;
      }

      id = R.id.tvCustomTitle;
      TextView tvCustomTitle = rootView.findViewById(id);
      if (tvCustomTitle == null) {
        missingId = "tvCustomTitle";
        break missingId;
      }

      id = R.id.tvNoBinder;
      TextView tvNoBinder = rootView.findViewById(id);
      if (tvNoBinder == null) {
        missingId = "tvNoBinder";
        break missingId;
      }

      // Every local here is non-null, since each lookup above either found a view or left the
      // block.
      return new ActivityCustomShiftBinding((ConstraintLayout) rootView, btnCustomAdd, btnGoBinder,
          clNoBinder, clThisCustom, ivBinderIcon, llCustomList, rvCustomList, toolbar, tvBinderTop,
          tvCustomAdd, tvCustomTitle, tvNoBinder);
    }
    // missingId holds the name from the failing check. For example, a layout without tvNoBinder,
    // the last lookup, still passes eleven checks first and then fails with Missing required view
    // with ID: tvNoBinder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

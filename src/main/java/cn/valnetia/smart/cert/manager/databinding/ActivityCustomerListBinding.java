/*
 * Collects typed references to the views of the activity_customer_list layout, whose root is a
 * ConstraintLayout. The inflate overloads turn R.layout.activity_customer_list into a view tree
 * and delegate to bind, which also accepts a tree built elsewhere. bind resolves twelve child
 * views by resource ID, one after another, and creates the binding through the private constructor
 * only if all were found, so no field of a returned object is null. getRoot then hands back the
 * root view given to bind.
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

import cn.valnetia.lib.ui.titlebar.TitleBar;
import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.DrawableCenterButton;

public final class ActivityCustomerListBinding implements ViewBinding {
  /**
   * Private and only exposed through getRoot, typed as ConstraintLayout because bind casts the
   * view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DrawableCenterButton. The generic findViewById casts on assignment, so a view of
   * another kind under btnAdd makes bind throw ClassCastException.
   */
  @NonNull
  public final DrawableCenterButton btnAdd;

  @NonNull
  public final Button btnGoToBind;

  @NonNull
  public final ConstraintLayout currentCustomerLayout;

  @NonNull
  public final ImageView ivBindIcon;

  @NonNull
  public final LinearLayout llCustomerList;

  @NonNull
  public final ConstraintLayout noBindLayout;

  /**
   * Holds the list view only; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView rvCustomerList;

  /**
   * Found under R.id.titleBar. Every ID in this layout matches its field name, so the error text
   * names both.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddNewCustomer;

  @NonNull
  public final TextView tvCustomerTitle;

  @NonNull
  public final TextView tvGoToBindTip;

  @NonNull
  public final TextView tvNoBind;

  /**
   * Private; bind is the only caller and has null-checked each argument beforehand.
   */
  private ActivityCustomerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterButton btnAdd, @NonNull Button btnGoToBind,
      @NonNull ConstraintLayout currentCustomerLayout, @NonNull ImageView ivBindIcon,
      @NonNull LinearLayout llCustomerList, @NonNull ConstraintLayout noBindLayout,
      @NonNull RecyclerView rvCustomerList, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddNewCustomer, @NonNull TextView tvCustomerTitle,
      @NonNull TextView tvGoToBindTip, @NonNull TextView tvNoBind) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnGoToBind = btnGoToBind;
    this.currentCustomerLayout = currentCustomerLayout;
    this.ivBindIcon = ivBindIcon;
    this.llCustomerList = llCustomerList;
    this.noBindLayout = noBindLayout;
    this.rvCustomerList = rvCustomerList;
    this.titleBar = titleBar;
    this.tvAddNewCustomer = tvAddNewCustomer;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvGoToBindTip = tvGoToBindTip;
    this.tvNoBind = tvNoBind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is unattached and
   * carries no container layout params.
   */
  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater from attaching, while a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    // Callers setting attachToParent must also pass a parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById looks at the root and all its descendants, so nesting depth does not matter; the
   * root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup; its field name goes into the exception.
    int id;
    String missingId;
    // Checks run in field order, and a break leaves the block at the first failure, so later views
    // are never looked up once one is missing.
    missingId: {
      id = R.id.btnAdd;
      DrawableCenterButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        missingId = "btnAdd";
        break missingId;
      }

      id = R.id.btnGoToBind;
      Button btnGoToBind = rootView.findViewById(id);
      if (btnGoToBind == null) {
        missingId = "btnGoToBind";
        break missingId;
      }

      id = R.id.currentCustomerLayout;
      ConstraintLayout currentCustomerLayout = rootView.findViewById(id);
      if (currentCustomerLayout == null) {
        missingId = "currentCustomerLayout";
        break missingId;
      }

      id = R.id.ivBindIcon;
      ImageView ivBindIcon = rootView.findViewById(id);
      if (ivBindIcon == null) {
        missingId = "ivBindIcon";
        break missingId;
      }

      id = R.id.llCustomerList;
      LinearLayout llCustomerList = rootView.findViewById(id);
      if (llCustomerList == null) {
        missingId = "llCustomerList";
        break missingId;
      }

      id = R.id.noBindLayout;
      ConstraintLayout noBindLayout = rootView.findViewById(id);
      if (noBindLayout == null) {
        missingId = "noBindLayout";
        break missingId;
      }

      id = R.id.rvCustomerList;
      RecyclerView rvCustomerList = rootView.findViewById(id);
      if (rvCustomerList == null) {
        missingId = "rvCustomerList";
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tvAddNewCustomer;
      TextView tvAddNewCustomer = rootView.findViewById(id);
      if (tvAddNewCustomer == null) {
        missingId = "tvAddNewCustomer";
        break missingId;
      }

      id = R.id.tvCustomerTitle;
      TextView tvCustomerTitle = rootView.findViewById(id);
      if (tvCustomerTitle == null) {
        missingId = "tvCustomerTitle";
        break missingId;
      }

      id = R.id.tvGoToBindTip;
      TextView tvGoToBindTip = rootView.findViewById(id);
      if (tvGoToBindTip == null) {
        missingId = "tvGoToBindTip";
        break missingId;
      }

      id = R.id.tvNoBind;
      TextView tvNoBind = rootView.findViewById(id);
      if (tvNoBind == null) {
        missingId = "tvNoBind";
        break missingId;
      }

      // Reached only when all twelve checks passed.
      return new ActivityCustomerListBinding((ConstraintLayout) rootView, btnAdd, btnGoToBind,
          currentCustomerLayout, ivBindIcon, llCustomerList, noBindLayout, rvCustomerList, titleBar,
          tvAddNewCustomer, tvCustomerTitle, tvGoToBindTip, tvNoBind);
    }
    // Example: a layout lacking both ivBindIcon and tvNoBind fails at ivBindIcon, the earlier
    // lookup, with Missing required view with ID: ivBindIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

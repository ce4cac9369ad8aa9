/*
 * Binds the message screen layout to its two child views, a RecyclerView and a CustomActionBar,
 * under a ConstraintLayout root. inflate creates the layout and calls bind. bind looks up both ids
 * in order and throws a NullPointerException naming the first one that is missing.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.widget.CustomActionBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final CustomActionBar toolbar;

  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMessageList, @NonNull CustomActionBar toolbar) {
    this.rootView = rootView;
    this.rvMessageList = rvMessageList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned, not parent; attaching, when
    // requested, is done afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labelled block ends in a return only if both views are found; a break skips to the
    // throw.
    missingId: {
      missingId = "rvMessageList";
      RecyclerView rvMessageList = (RecyclerView) rootView.findViewById(R.id.rv_message_list);
      if (rvMessageList == null) {
        break missingId;
      }

      missingId = "toolbar";
      // If rv_message_list was missing, this lookup never runs, because the break above has
      // already left the block.
      CustomActionBar toolbar = (CustomActionBar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMessageBinding((ConstraintLayout) rootView, rvMessageList, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

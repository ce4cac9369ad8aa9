/*
 * Holds typed references to the six child views of the new PIN input dialog layout, together with
 * its root LinearLayout. Both inflate overloads build the view tree and hand it to bind, which
 * resolves every child by ID and stops at the first one that is absent; bind can also be called
 * directly on a view inflated elsewhere. All fields are final, so a binding stays tied to the tree
 * it was built from.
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
import androidx.viewbinding.ViewBinding;

import cn.valnetia.smart.cert.manager.R;
import cn.valnetia.smart.cert.manager.widget.PasswordEditText;

public final class ViewNewPinInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final PasswordEditText dialogInput;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout srlList;

  private ViewNewPinInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCancel, @NonNull TextView dialogContent,
      @NonNull PasswordEditText dialogInput, @NonNull Button dialogOk,
      @NonNull TextView dialogTitle, @NonNull LinearLayout srlList) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogInput = dialogInput;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
    this.srlList = srlList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewPinInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewPinInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout parameters; attaching
    // happens below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_new_pin_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewPinInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by name.
    String missingId;
    missingId: {
      missingId = "dialogCancel";
      ImageView dialogCancel = rootView.findViewById(R.id.dialog_cancel);
      if (dialogCancel == null) {
        break missingId;
      }

      missingId = "dialogContent";
      TextView dialogContent = rootView.findViewById(R.id.dialog_content);
      if (dialogContent == null) {
        break missingId;
      }

      missingId = "dialogInput";
      PasswordEditText dialogInput = rootView.findViewById(R.id.dialog_input);
      if (dialogInput == null) {
        break missingId;
      }

      missingId = "dialogOk";
      Button dialogOk = rootView.findViewById(R.id.dialog_ok);
      if (dialogOk == null) {
        break missingId;
      }

      missingId = "dialogTitle";
      TextView dialogTitle = rootView.findViewById(R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      missingId = "srlList";
      LinearLayout srlList = rootView.findViewById(R.id.srl_list);
      if (srlList == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout, which is the type
      // getRoot promises.
      return new ViewNewPinInputDialogBinding((LinearLayout) rootView, dialogCancel, dialogContent,
          dialogInput, dialogOk, dialogTitle, srlList);
    }
    // Reached only by a break, so missingId names the first absent view in lookup order; e.g. if
    // dialog_cancel exists but dialog_content does not, the message ends in dialogContent and the
    // later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

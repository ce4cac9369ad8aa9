/*
 * Gives typed access to the views of the activity_mqtt_pki layout. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind, and
 * every path ends in bind. bind finds the submit button, the message RecyclerView and the toolbar
 * under that root and stores them with the root in a new instance whose fields never change
 * afterwards. If a view is absent, construction stops with an exception instead of leaving a null
 * field.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.ui.widget.CustomActionBar;
import cn.valnetia.smart.cert.manager.R;

public final class ActivityMqttPkiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView msgList;

  @NonNull
  public final CustomActionBar toolbar;

  private ActivityMqttPkiBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull RecyclerView msgList, @NonNull CustomActionBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.msgList = msgList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMqttPkiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMqttPkiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // forced off here and done separately below.
    View root = inflater.inflate(R.layout.activity_mqtt_pki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMqttPkiBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name is set before each lookup, so a break reports the first view not found; a layout
      // without btn_submit fails as btnSubmit and skips the other lookups.
      missingId = "btnSubmit";
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "msgList";
      RecyclerView msgList = rootView.findViewById(R.id.msg_list);
      if (msgList == null) {
        break missingId;
      }

      missingId = "toolbar";
      CustomActionBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMqttPkiBinding((ConstraintLayout) rootView, btnSubmit, msgList, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

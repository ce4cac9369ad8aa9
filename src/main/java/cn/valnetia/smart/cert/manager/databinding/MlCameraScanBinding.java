/*
 * Gives typed access to the ml_camera_scan layout: a CameraX PreviewView and a ViewfinderView
 * under a ConstraintLayout root. inflate builds the tree, optionally attaches it, and calls bind.
 * bind requires both children and throws a NullPointerException naming the first one absent.
 */
package cn.valnetia.smart.cert.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valnetia.lib.base.R;
import cn.valnetia.smart.cert.manager.widget.ViewfinderView;

public final class MlCameraScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private MlCameraScanBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens by hand below so the
    // layout root, not the parent, goes to bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.ml_camera_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlCameraScanBinding bind(@NonNull View rootView) {
    int id;
    // Field name reported when a required view is missing
    String missingName;
    missingId: {
      id = R.id.preview_view;
      missingName = "previewView";
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      missingName = "viewfinderView";
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Builds the binding only after both lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new MlCameraScanBinding((ConstraintLayout) rootView, previewView, viewfinderView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}

// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served by the registries
// this build uses). The camera is a device: this view shows no live picture, only a black area
// where the preview would be.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private LifecycleCameraController controller;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /** The camera whose preview this view shows. */
    public void setController(LifecycleCameraController controller) {
        this.controller = controller;
    }
}

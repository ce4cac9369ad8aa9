// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served by the registries
// this build uses): the analyser a camera hands its frames to.
package androidx.camera.core;

public final class ImageAnalysis {
    public static final int COORDINATE_SYSTEM_ORIGINAL = 0;
    public static final int COORDINATE_SYSTEM_VIEW_REFERENCED = 1;

    private ImageAnalysis() {
    }

    public interface Analyzer {
        /** One camera frame, as a bitmap. */
        void analyze(android.graphics.Bitmap frame);
    }
}

// Stand-in for CameraX's CameraInfo (androidx.camera:camera-core, not served by the registries this
// build uses): what an open camera can do, as far as the app asks.
package androidx.camera.core;

public interface CameraInfo {
    boolean hasFlashUnit();
}

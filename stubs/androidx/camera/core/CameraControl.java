// Stand-in for CameraX's CameraControl (androidx.camera:camera-core, not served by the registries
// this build uses): the torch of the open camera.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}

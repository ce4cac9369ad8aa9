package cn.valnetia.liveness.idcamera;

/**
 * Repeating autofocus of a preview. CameraPreview only ever stops one when it releases the camera
 * (it starts none; it refocuses through SensorController), so stopping is all there is.
 */
class AutoFocusManager {
    void stop() {
    }
}

/*
 * Drives the torch of one LifecycleCameraController from a proximity sensor: distance readings go
 * to SensorHelper.dispatchSensor, and onProximityChanged switches the torch on or off according to
 * its flag.
 */
package cn.valnetia.smart.cert.manager.view.scancode.base;

import androidx.camera.view.LifecycleCameraController;

import cn.valnetia.smart.cert.manager.device.ProximitySensor;
import cn.valnetia.smart.cert.manager.device.SensorHelper;

import java.util.Objects;

public final class TorchListener implements ProximitySensor.ProximityListener {
    private final LifecycleCameraController torchController;

    public TorchListener(LifecycleCameraController torchController) {
        this.torchController = torchController;
    }

    @Override
    public void onDistanceChanged(float distance) {
        SensorHelper.dispatchSensor(this, distance);
    }

    @Override
    public final void onProximityChanged(boolean enabled, float distance) {
        // requireNonNull throws NullPointerException when the controller has no camera control
        // yet, instead of skipping the torch change.
        Objects.requireNonNull(torchController.getCameraControl()).enableTorch(enabled);
    }
}

/*
 * Exposes one static hook that takes a proximity listener and a reading.
 */
package cn.valnetia.smart.cert.manager.device;

public final class SensorHelper {

    // Intentionally does nothing.
    public static void dispatchSensor(ProximitySensor.ProximityListener proximityListener, float value) {
    }
}

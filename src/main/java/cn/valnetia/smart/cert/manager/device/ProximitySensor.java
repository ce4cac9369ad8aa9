/*
 * Registers for the device's default light sensor and turns each reading into listener calls, at
 * most one event every 200 ms. Every accepted reading is reported raw. Readings at or below 45 are
 * reported as near and readings at or above 100 as far. Readings in between produce no near/far
 * call, which keeps the last state until a threshold is crossed. startListening and stopListening
 * should be called in pairs.
 */
package cn.valnetia.smart.cert.manager.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ProximitySensor implements SensorEventListener {
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private boolean enabled;
    private long lastEventTime;
    private ProximityListener listener;
    private float nearThreshold = 45.f;
    private float farThreshold = 100.f;

    public ProximitySensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor may return null, in which case start and stop do nothing.
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Events are processed from construction on; setEnabled(false) makes onSensorChanged
        // ignore them without unregistering.
        enabled = true;
    }

    public void startListening() {
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopListening() {
        if (sensorManager != null && proximitySensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }

        long now = System.currentTimeMillis();
        // Drops events arriving within 200 ms of the last accepted one; the first event always
        // passes because lastEventTime starts at 0.
        if ((now - lastEventTime) < 200) {
            return;
        }
        // Updated before the listener check, so throttled time passes even while no listener is
        // set.
        lastEventTime = now;

        if (listener != null) {
            float value = event.values[0];
            listener.onDistanceChanged(value);
            if (value <= nearThreshold) {
                // Both the near and far calls pass nearThreshold as the distance argument.
                listener.onProximityChanged(true, nearThreshold);
            } else if (value >= farThreshold) {
                listener.onProximityChanged(false, nearThreshold);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(ProximityListener listener) {
        this.listener = listener;
    }

    public interface ProximityListener {
        void onProximityChanged(boolean near, float thresholdDistance);

        void onDistanceChanged(float distance);
    }
}

/*
 * A process-wide singleton listens to the accelerometer between onStart() and onStop(). It calls
 * the registered CameraFocusListener when movement is followed by calm. Between events it keeps
 * the last reading, a moved flag and the time of the latest movement, so the listener fires once
 * per movement-then-rest cycle rather than on every quiet reading.
 */
package cn.valnetia.liveness.idcamera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while a preview runs and asks for a refocus once the phone has moved
 * and come to rest again.
 */
public class SensorController implements SensorEventListener {
    /**
     * Change in m/s² on any one axis between consecutive readings that counts as movement.
     */
    private static final float MOVE_THRESHOLD = 1.4f;
    private static final long STILL_MS = 500;
    private static SensorController instance;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private CameraFocusListener cameraFocusListener;
    private float lastX, lastY, lastZ;
    private boolean hasLast, moved;
    private long stillSince;

    private SensorController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Only the first caller's Context is used to fetch the sensor service; contexts passed later
     * are ignored.
     */
    public static synchronized SensorController getInstance(Context context) {
        if (instance == null) {
            instance = new SensorController(context);
        }
        return instance;
    }

    public void setCameraFocusListener(CameraFocusListener cameraFocusListener) {
        this.cameraFocusListener = cameraFocusListener;
    }

    public void onStart() {
        // Clearing the last reading keeps the first event after a restart from being compared with
        // one taken before the stop.
        hasLast = false;
        moved = false;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        long now = System.currentTimeMillis();
        // After a jump at t=0, calm readings at 200 and 400 ms do nothing, and one at 600 ms fires
        // onFocus because 600 exceeds 500; any new jump restarts the clock.
        if (hasLast && Math.max(Math.abs(x - lastX), Math.max(Math.abs(y - lastY), Math.abs(z - lastZ))) > MOVE_THRESHOLD) {
            moved = true;
            stillSince = now;
        } else if (moved && now - stillSince > STILL_MS) {
            moved = false;
            if (cameraFocusListener != null) {
                cameraFocusListener.onFocus();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CameraFocusListener {
        void onFocus();
    }
}

/*
 * Detects shakes from accelerometer readings and notifies one ShakeListener. Creating the instance
 * through getInstance registers it with the sensor service straight away; unregister stops updates
 * and register can resume them on the same instance. onSensorChanged samples at most every 50 ms,
 * compares each axis with the previous sample and fires when the movement speed reaches a
 * threshold.
 */
package com.valtavo.msdk.keyboard;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class ShakeDetector implements SensorEventListener {
    private Sensor accelerometer;
    private Context context;
    private ShakeListener listener;
    private long lastUpdateTime = 0;
    private float lastX;
    private float lastY;
    private float lastZ;
    private static WeakReference<ShakeDetector> sInstance;
    private SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface ShakeListener {
        void onShake();
    }

    /**
     * Registers immediately, so a new instance receives sensor events before any ShakeListener is
     * set; shakes in that gap reach the null check in onSensorChanged and are dropped.
     */
    private ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    /**
     * Keeps the instance only weakly; once it has been collected, the next call builds a new one.
     */
    public static synchronized ShakeDetector getInstance(Context context) {
        // While a live instance exists, the context passed on later calls is ignored.
        if (sInstance == null || sInstance.get() == null) {
            synchronized (ShakeDetector.class) {
                if (sInstance == null || sInstance.get() == null) {
                    sInstance = new WeakReference<>(new ShakeDetector(context));
                }
            }
        }
        return sInstance.get();
    }

    public void unregister() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            // Does nothing when the sensor service was never obtained; register can later resume
            // updates on the same instance.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // lastUpdateTime starts at 0, so the first event passes the 50 ms gate with elapsed close
        // to the current epoch millis, making its speed near zero even though its deltas are
        // measured against zeroed lastX/Y/Z.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - this.lastUpdateTime;
        // Sample at most every 50 ms
        if (elapsed >= 50) {
            this.lastUpdateTime = currentTimeMillis;
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            float deltaX = x - this.lastX;
            float deltaY = y - this.lastY;
            float deltaZ = z - this.lastZ;
            // The previous sample is updated before the threshold test, so each comparison is
            // against the last sampled reading rather than the last shake.
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
            // Speed is the delta vector length divided by elapsed ms, times 10000, so the test
            // amounts to length/elapsed >= 0.5; a 25-unit jump over 50 ms gives 25 / 50 * 10000 =
            // 5000, just enough to fire.
            if (((Math.sqrt((deltaX * deltaX) + (deltaY * deltaY) + (deltaZ * deltaZ)) / elapsed) * 10000.0d) >= 5000.0d) {
                ShakeListener shakeListener = this.listener;
                if (shakeListener != null) {
                    shakeListener.onShake();
                }
            }
        }
    }

    /**
     * Looks up the sensor service only once, then registers for the accelerometer at the game
     * rate.
     */
    public void register() {
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (this.sensorManager != null) {
            // The default accelerometer is looked up on every call; on a device without one
            // nothing is registered and onShake is not called.
            this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (this.accelerometer != null && this.sensorManager != null) {
            this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(ShakeListener shakeListener) {
        this.listener = shakeListener;
    }
}

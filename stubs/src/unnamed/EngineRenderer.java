package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 2D engine the wallpaper runs on (the engine is not rebuilt): the engine, keeping its options, features and scene, and owning the accelerometer listener.
 */
public class EngineRenderer {
    public final EngineOptions options;
    public final List<AccelerationFeature> features = new ArrayList<AccelerationFeature>();
    public EntityScene scene;
    private SensorEventListener sensorListener;

    public EngineRenderer(EngineOptions options) {
        this.options = options;
    }

    public void registerFeature(AccelerationFeature feature) {
        features.add(feature);
    }

    /** Registers the listener for accelerometer events, replacing an earlier one. */
    boolean enableAccelerationSensor(Context context, final AccelerationListener listener) {
        disableAccelerationSensor(context);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                listener.onAccelerationChanged(new AccelerationData(event.values[0], event.values[1]));
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                AccelerationData data = new AccelerationData(0f, 0f);
                data.setAccuracy(accuracy);
                listener.onAccelerationAccuracyChanged(data);
            }
        };
        return sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
    }

    /** Says whether a listener was registered and is now removed. */
    public boolean disableAccelerationSensor(Context context) {
        if (sensorListener == null) {
            return false;
        }
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
        sensorListener = null;
        return true;
    }
}

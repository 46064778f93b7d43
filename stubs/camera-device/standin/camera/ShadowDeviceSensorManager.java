// Stand-in, under Robolectric, for the phone's motion sensors, not the real thing: a Robolectric shadow,
// registered for every run (robolectric.properties), that extends Robolectric's ShadowSensorManager.
// The phone has an accelerometer, a gyroscope, a magnetometer and the gravity and linear-acceleration
// sensors built on them; a listener registered for one of them gets its events, on the handler given
// (else the main thread), at the rate asked for, while it stays registered: a phone held upright and
// still, with a little noise. Other sensors are the test's to add, as Robolectric has it.
package standin.camera;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@Implements(SensorManager.class)
public class ShadowDeviceSensorManager extends ShadowSensorManager {
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "motion sensors stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Random noise = new Random();

    @Implementation
    protected Sensor getDefaultSensor(int type) {
        Sensor sensor = super.getDefaultSensor(type);
        if (sensor == null && reading(type) != null) {
            sensor = ShadowSensor.newInstance(type);
            addSensor(sensor);
        }
        return sensor;
    }

    @Implementation
    protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
        return stream(super.registerListener(listener, sensor, rate), listener, sensor, rate, null);
    }

    @Implementation
    protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate, Handler handler) {
        return stream(super.registerListener(listener, sensor, rate), listener, sensor, rate, handler);
    }

    @Implementation
    protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate, int maxLatency) {
        return stream(super.registerListener(listener, sensor, rate), listener, sensor, rate, null);
    }

    @Implementation
    protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate, int maxLatency, Handler handler) {
        return stream(super.registerListener(listener, sensor, rate), listener, sensor, rate, handler);
    }

    /** Sends the sensor's events to the listener until it is unregistered or its handler's looper quits. */
    private boolean stream(boolean registered, SensorEventListener listener, Sensor sensor, int rate, Handler handler) {
        float[] still = sensor == null ? null : reading(sensor.getType());
        if (!registered || still == null) return registered;
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        long periodMs = rate == SensorManager.SENSOR_DELAY_FASTEST ? 10 : rate == SensorManager.SENSOR_DELAY_GAME ? 20
                : rate == SensorManager.SENSOR_DELAY_UI ? 66 : rate == SensorManager.SENSOR_DELAY_NORMAL ? 200 : Math.max(10, rate / 1000);
        AtomicReference<ScheduledFuture<?>> run = new AtomicReference<>();
        run.set(clock.scheduleAtFixedRate(() -> {
            float[] values = still.clone();
            for (int i = 0; i < values.length; i++) values[i] += (float) (noise.nextGaussian() * 0.02);
            boolean posted = hasListener(listener, sensor) && target.post(() -> {
                if (hasListener(listener, sensor)) {
                    listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                            .setTimestamp(SystemClock.elapsedRealtimeNanos()).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
                }
            });
            if (!posted) run.get().cancel(false);
        }, periodMs, periodMs, TimeUnit.MILLISECONDS));
        return true;
    }

    /** What each motion sensor reads while the phone is held upright and still. */
    private static float[] reading(int type) {
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_GRAVITY:
                return new float[]{0f, 9.81f, 0.3f};
            case Sensor.TYPE_LINEAR_ACCELERATION:
            case Sensor.TYPE_GYROSCOPE:
                return new float[]{0f, 0f, 0f};
            case Sensor.TYPE_MAGNETIC_FIELD:
                return new float[]{22f, -5f, -40f};
            default:
                return null;
        }
    }
}

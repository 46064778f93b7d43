/*
 * Process-wide holder that hooks one callback onto an orientation sensor listener and forwards
 * each reading to a single OrientationListener. The sensor reports registration success or failure
 * through the same callback, which toggles the flag that gates forwarding. Callers get the shared
 * instance, set a listener and call start; stop detaches the callback and drops the singleton.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;

public class OrientationManager {
    public OrientationListener listener = null;
    public static OrientationManager instance;
    public OrientationSensorListener sensor;

    /**
     * Set by onSuccess and cleared by onError; it stays false until the sensor reports a
     * successful registration.
     */
    public boolean registered;

    public interface OrientationListener {

        void onOrientationChanged(int orientation, int roll, int pitch, MidOrientationCalculator.DeviceOrientation deviceOrientation);

        void onAccurcyLow(String error);
    }

    public SensorCallback orientationCallback = new SensorCallback() {
        @Override
        public void onResult(OrientationResult orientation) {
            // Only forward readings once the sensor registration has succeeded
            if (registered && null != listener) {

                Log.d("NewOrientation", "NEW onOrientationChanged x:" + orientation.getValues()[0]);

                // The three values are passed as orientation, roll and pitch in that order, with
                // the reading's accuracy as the last argument.
                listener.onOrientationChanged(
                        orientation.getValues()[0],
                        orientation.getValues()[1],
                        orientation.getValues()[2],
                        orientation.getAccuracy());

            }
        }

        @Override
        public void onError(int errorCode) {
            Log.d("NewOrientation", "NEW onRegistError");
            registered = false;
        }

        @Override
        public void onSuccess() {
            Log.d("NewOrientation", "NEW onRegistSuccess");

            registered = true;
        }
    };

    public static synchronized OrientationManager getInstance(Context context) {

        // The context is used only on first creation; later calls return the existing instance
        // whatever context they pass.
        if (null == instance) instance = new OrientationManager(context);
        return instance;
    }

    public OrientationManager(Context context) {
        sensor = new OrientationSensorListener(context);
    }

    public final void releaseInstance() {
        instance = null;
    }

    public void start() {

        sensor.addListener(orientationCallback);
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }


    public void stop() {

        sensor.removeListener(orientationCallback);
        // Clearing the static reference means the next getInstance builds a fresh manager and
        // sensor listener; this object is not reused.
        releaseInstance();
    }
}

/*
 * Wraps an orientation manager in a lazily created singleton and forwards its results to one
 * listener. registerSensors hands the inner callback to the manager, and results are passed on
 * only after that callback has seen registration success. Each result goes out as its first three
 * array values plus the device orientation. A registration error stops forwarding, and
 * unRegisterSensors also drops the singleton, so the next getInstance call builds a new manager
 * from the context it is given.
 */
package com.autonavi.cyrivik.camera.orientation;

import android.content.Context;
import android.util.Log;

import com.autonavi.gdorientationlib.GDOrientationManager;
import com.autonavi.gdorientationlib.GDOrientationRegisterListener;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

public class CPMyOrientationSensorManager {
    private static CPMyOrientationSensorManager instance;
    private GDOrientationManager orientationManager;
    /**
     * Set only by the register callbacks; unRegisterSensors leaves it unchanged.
     */
    private boolean registered;
    private DirectionSensorListener dirValueListener = null;
    private GDOrientationRegisterListener registerListener = new GDOrientationRegisterListener() {
        @Override
        public void onOrientationChanged(GDOrientationResult result) {
            // Results that arrive before success, after an error, or while no listener is set are
            // dropped.
            if (registered && dirValueListener != null) {
                Log.d("NewOrientation", "NEW onOrientationChanged x:" + (result.getResult()[0]));
                // Array values 0, 1 and 2 fill direction, pitch and roll, in the listener's
                // parameter order.
                dirValueListener.onDirValueChanged(result.getResult()[0], result.getResult()[1], result.getResult()[2], result.getOrientation());
            }

        }

        @Override
        public void onRegistError(int errocode) {
            Log.d("NewOrientation", "NEW onRegistError");
            registered = false;
        }

        @Override
        public void onRegistSuccess() {
            Log.d("NewOrientation", "NEW onRegistSuccess");
            registered = true;
        }
    };

    private CPMyOrientationSensorManager(Context context) {
        this.orientationManager = new GDOrientationManager(context);
    }


    private void clearInstance() {
        instance = null;
    }

    /**
     * Synchronized so that concurrent first calls share one instance; the context is used only
     * when an instance is created, and later contexts are ignored.
     */
    public static synchronized CPMyOrientationSensorManager getInstance(Context context) {
        if (instance == null) {
            instance = new CPMyOrientationSensorManager(context);
        }
        return instance;
    }

    public void registerSensors() {
        this.orientationManager.registOrientationDegressListener(this.registerListener);
    }

    public void setDirValueListener(DirectionSensorListener dirValueListener) {
        this.dirValueListener = dirValueListener;
    }

    public void unRegisterSensors() {
        this.orientationManager.unRegistOrientationDegressListener(registerListener);
        // Only the static reference is cleared; callers holding this object can still use it.
        clearInstance();
    }

    public interface DirectionSensorListener {
        void onDirValueChanged(int direction, int pitch, int roll, MidOrientationCalculator.DeviceOrientation orientation);

        void onAccurcyLow(String errorDesc);
    }
}

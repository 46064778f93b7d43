/*
 * Shares one orientation sensor registration among many listeners. getInstance builds a single
 * helper that holds a GDOrientationManager. start registers the internal register listener, and
 * once the manager reports success, each orientation result is passed on to every added listener.
 * stop unregisters and clears the registered flag, so results that arrive after stop or after a
 * registration error are dropped. Listeners can be added or removed at any time, whether or not
 * the helper is started.
 */
package unnamed;

import android.content.Context;

import com.autonavi.gdorientationlib.GDOrientationManager;
import com.autonavi.gdorientationlib.GDOrientationRegisterListener;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 手机方向的共享监听：start 注册传感器，stop 注销；注册成功后把每次方向结果转给所有监听者。
 */
public class OrientationHelper {
    private static OrientationHelper instance;

    private final GDOrientationManager orientationManager;
    /**
     * Copy-on-write, so a listener can be added or removed while a result is being delivered; the
     * loop walks a snapshot.
     */
    private final List<OrientationListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Gates delivery in onOrientationChanged: false until the manager reports success, and false
     * again after an error or stop.
     */
    private boolean registered;

    private final GDOrientationRegisterListener registerListener = new GDOrientationRegisterListener() {
        @Override
        public void onRegistSuccess() {
            registered = true;
        }

        @Override
        public void onRegistError(int errorCode) {
            registered = false;
        }

        @Override
        public void onOrientationChanged(GDOrientationResult result) {
            if (!registered) {
                return;
            }
            // The first three entries of the result array become angle, y and z. lowPrecision is
            // true whenever the result carries a low-precision exception.
            int[] angles = result.getResult();
            for (OrientationListener listener : listeners) {
                listener.onOrientationChanged(angles[0], angles[1], angles[2], result.getRotationMatrix(),
                        result.getLowException() != null, result.getOrientation());
            }
        }
    };

    private OrientationHelper(Context context) {
        orientationManager = new GDOrientationManager(context);
    }

    /**
     * 只在第一次调用时使用 context
     */
    public static synchronized OrientationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationHelper(context);
        }
        return instance;
    }

    public void start() {
        orientationManager.registOrientationDegressListener(registerListener);
    }

    public void stop() {
        orientationManager.unRegistOrientationDegressListener(registerListener);
        registered = false;
    }

    public void addListener(OrientationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OrientationListener listener) {
        listeners.remove(listener);
    }

    public interface OrientationListener {
        /**
         * @param angle         方位角（0-359）
         * @param lowPrecision  本次结果是否伴随精度过低
         */
        void onOrientationChanged(int angle, int y, int z, float[] rotationMatrix, boolean lowPrecision,
                                  MidOrientationCalculator.DeviceOrientation orientation);
    }
}

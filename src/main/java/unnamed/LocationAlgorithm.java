/*
 * Base for a location source that owns a listener list and drives startTask and stopTask from it.
 * init must succeed first, since it creates the list. Adding a listener starts the task unless
 * running is already set, and removing the last listener, or passing null, stops it. Results and
 * locations fan out to every listener under the list's lock, and onDestroy resets all state, so
 * init is needed again.
 */
package unnamed;

import com.qx.wz.algo_common.algorithm.WZAlgorithmCode;
import com.qx.wz.algo_common.algorithm.WZLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class LocationAlgorithm implements LocationService, Runnable {
    public int sourceId = -1;
    public volatile boolean initialized;
    public LocationParams config;
    public volatile boolean running;
    /**
     * Null until init accepts a valid LocationParams; guarded by its own monitor.
     */
    public List<LocationListener> listeners;

    @Override
    public void addListener(LocationListener locationListener) {
        try {
            // Before init the list is null, so this status has no listener to reach.
            if (!initialized) {
                if (null != locationListener) {
                    reportStatus(WZAlgorithmCode.STOPNOINIT, "no init");
                }
                return;
            }

            synchronized (listeners) {
                if (null != locationListener)
                    listeners.add(locationListener);
            }
            // When already running, the new listener is kept and every listener, including it,
            // receives STARTALREADSTART; startTask is not called again.
            if (running) {
                reportStatus(WZAlgorithmCode.STARTALREADSTART, null);
                return;
            }

            startTask();
        } catch (Exception e) {
        }

    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void removeListener(LocationListener locationListener) {
        try {
            if (!initialized) {
                reportStatus(WZAlgorithmCode.STOPNOINIT, null);
                return;
            }
            // A null listener means remove all and stop, even if other listeners remain.
            if (null == locationListener) {
                synchronized (listeners) {
                    listeners.clear();
                }
                stopTask();
            } else {
                synchronized (listeners) {
                    listeners.remove(locationListener);
                    // stopTask runs while the list lock is held.
                    if (listeners.size() == 0) {
                        stopTask();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void init(LocationParams param) {
        // A null or invalid param leaves the object uninitialized and all fields unchanged.
        if (null != param && param.isValid()) {
            initialized = true;
            config = param;
            listeners = new ArrayList<>();
            sourceId = param.sourceId;
        }

    }


    public boolean isInitialized() {
        return initialized;
    }

    public void notifyResult(int code, String msg) {
        try {
            if (null != listeners) {
                synchronized (listeners) {
                    for (int i = 0; i < listeners.size(); i++) {
                        LocationListener listener = listeners
                                .get(i);
                        if (listener != null) {
                            listener.onResult(sourceId, code, msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void reportStatus(WZAlgorithmCode code, String msg) {
        notifyResult(code.getValue(), msg);
    }

    public void dispatchLocation(WZLocation location) {
        // Checked before locking because listeners is null until init.
        if (!initialized) return;

        synchronized (listeners) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                LocationListener locationListener = (LocationListener) iterator.next();

                if (null != locationListener) {
                    locationListener.onLocation(location);
                }
            }
        }
    }

    public abstract void startTask();

    public abstract void stopTask();

    @Override
    public void onDestroy() {
        try {
            if (!initialized) {
                reportStatus(WZAlgorithmCode.DESTORYNOINIT, null);
                return;
            }
            // removeListener(null) clears the listeners and calls stopTask before the fields are
            // reset.
            if (running) {
                removeListener(null);
            }
            running = false;
            initialized = false;
            config = null;
            listeners.clear();
        } catch (Exception e) {
        }
    }
}

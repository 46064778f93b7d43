/*
 * Passes each position from LocationSourceObserver on to the LocationListener callbacks. It stays
 * registered with the observer only while at least one listener is present, and it does not pass
 * on timeouts.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the located positions on to screens that only want positions: it listens to
 * LocationSourceObserver while it has listeners of its own.
 */
public class LocationHelper implements LocationSourceObserver.ILocationSourceObserver {

	public interface LocationListener {
		void onLocationChanged(AMapLocation location);
	}

	private static final LocationHelper INSTANCE = new LocationHelper();

	private final List<LocationListener> listeners = new ArrayList<>();

	public static LocationHelper getInstance() {
		return INSTANCE;
	}

	public synchronized void addListener(LocationListener listener) {
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		// Registers when the list goes from no listeners to one. Null and repeated listeners are
		// ignored, so the list and the registration stay in step.
		if (listeners.isEmpty()) {
			LocationSourceObserver.getInstance().registorObserver(this);
		}
		listeners.add(listener);
	}

	public synchronized void removeListener(LocationListener listener) {
		// Unregisters only when a listener that was present has been removed and none remain.
		if (listeners.remove(listener) && listeners.isEmpty()) {
			LocationSourceObserver.getInstance().unRegistorObserver(this);
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		List<LocationListener> copy;
		synchronized (this) {
			// Dispatch works on a copy, so a listener may add or remove listeners during its
			// callback, and the callbacks run without holding the lock.
			copy = new ArrayList<>(listeners);
		}
		for (LocationListener listener : copy) {
			listener.onLocationChanged(location);
		}
	}

	@Override
	public void onLocationTimeOut() {
		// The listeners take positions only.
	}
}

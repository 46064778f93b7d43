package com.autonavi.gxdtaojin.location;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.Map;

import unnamed.LocationDispatcher;

/**
 * The older screens' way to follow the device location: each listener gets every fix of the app's
 * location feed (LocationDispatcher), and onAddressFailed when no fix has come within the feed's
 * timeout.
 */
public class LocationNotifier {

	public interface LocationListener {
		/** Goes on to onLocationChanged, the name the photograph page implements. */
		default void onLocationReceived(AMapLocation location) {
			onLocationChanged(location);
		}

		/** Goes on to onLocationFailed, the name the photograph page implements. */
		default void onAddressFailed() {
			onLocationFailed();
		}

		default void onLocationChanged(AMapLocation location) {
		}

		default void onLocationFailed() {
		}
	}

	/**
	 * The listener under the names the nearby list and the key-verification screen implement:
	 * onLocationChanged for each fix, onLocationFailed (or onLocationError) when none has come.
	 */
	public interface FixListener extends LocationListener {
		@Override
		default void onLocationReceived(AMapLocation location) {
			onLocationChanged(location);
		}

		@Override
		default void onAddressFailed() {
			onLocationFailed();
		}

		void onLocationChanged(AMapLocation location);

		default void onLocationFailed() {
			onLocationError();
		}

		default void onLocationError() {
		}
	}

	private static final LocationNotifier INSTANCE = new LocationNotifier();

	private final Map<LocationListener, LocationDispatcher.LocationListener2> registered =
			new HashMap<LocationListener, LocationDispatcher.LocationListener2>();

	public static LocationNotifier getInstance() {
		return INSTANCE;
	}

	public synchronized void addListener(final LocationListener listener) {
		if (listener == null || registered.containsKey(listener)) {
			return;
		}
		LocationDispatcher.LocationListener2 forward = new LocationDispatcher.LocationListener2() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				listener.onLocationReceived(location);
			}

			@Override
			public void onTimeout() {
				listener.onAddressFailed();
			}
		};
		registered.put(listener, forward);
		LocationDispatcher.getInstance().addListener(forward);
	}

	public synchronized void removeListener(LocationListener listener) {
		LocationDispatcher.LocationListener2 forward = registered.remove(listener);
		if (forward != null) {
			LocationDispatcher.getInstance().removeListener(forward);
		}
	}

	public void register(LocationListener listener) {
		addListener(listener);
	}

	public void unregister(LocationListener listener) {
		removeListener(listener);
	}
}

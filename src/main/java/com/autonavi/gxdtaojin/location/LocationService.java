package com.autonavi.gxdtaojin.location;

import unnamed.LocationInfo;
import unnamed.LocationManager;

/**
 * The older screens' handle on the app's location source (LocationManager).
 */
public class LocationService {

	private static final LocationService INSTANCE = new LocationService();

	public static LocationService getInstance() {
		return INSTANCE;
	}

	/** The best fix so far, or null before the first. */
	public LocationInfo getLastLocation() {
		return LocationManager.getInstance().getLastLocation();
	}

	public void stopLocation() {
		LocationManager.getInstance().stopLocation();
	}

	public void release() {
		LocationManager.getInstance().destroy();
	}
}

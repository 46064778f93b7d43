/*
 * Keeps a rolling buffer of the latest 20 fixes from LocationSourceObserver while enabled.
 * startWZLocation registers at most once and sets the running flag. stopWZLocation only clears the
 * flag, and onLocationChanged then drops fixes. GPS fixes in WGS84 go through EvilTransform, and
 * other fixes are copied directly. getNewestWZLocation returns the last entry and passes a summary
 * of it to LocationTest.writeLog.
 */
package com.autonavi.gxdtaojin.toolbox.location;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.mapcontroller.utils.Singleton;

import java.util.ArrayList;
import java.util.List;

//缓存最近定位结果的单例工具
public class WZLocationHandler implements LocationSourceObserver.ILocationSourceObserver {
	
	private static Singleton<WZLocationHandler, Object> holder = new Singleton<WZLocationHandler, Object>() {
		@Override
		public WZLocationHandler create(Object param) {
			return new WZLocationHandler();
		}
	};
	
	public static WZLocationHandler getInstance() {
		return holder.get();
	}

	/**
	 * Volatile because onLocationChanged reads it outside any lock while stopWZLocation writes it
	 * unsynchronized.
	 */
	private volatile boolean running = false;
	private boolean registered = false;
	public synchronized void startWZLocation(){
		// Registers only once and stop never removes it, so a location is delivered once.
		if (!registered) {
			// Registering also arms the observer's 15 s timeout, which has no effect here because
			// onLocationTimeOut is empty.
			LocationSourceObserver.getInstance().registorObserver(this);
			registered = true;
		}
		running = true;
	}
	public void stopWZLocation(){
		// Only the flag changes. Fixes keep arriving but are ignored while stopped.
		running = false;
	}
	/**
	 * 1 starts and 0 stops, but only when that changes the state; for example, running with 1 does
	 * nothing, and other values are ignored.
	 */
	public void swithWZLocation(int isRunning){
		if(running && isRunning == 0){
			stopWZLocation();
		}else if(!running && isRunning == 1){
			startWZLocation();
		}
	}
	
	private static final int MAX_LOCATIONS = 20;
	private final List<PersonLocation> locations = new ArrayList<>(MAX_LOCATIONS);//最多缓存20
	
	@Nullable
	public PersonLocation getBestLocation(AMapLocation aMapLocation) {
		PersonLocation personLocation = new PersonLocation();
		personLocation.mLat = aMapLocation.getLatitude();
		personLocation.mLng = aMapLocation.getLongitude();
		personLocation.mAcr = aMapLocation.getAccuracy();
		personLocation.mMode = aMapLocation.getProvider();
		personLocation.mTime = System.currentTimeMillis();
		personLocation.isMock = aMapLocation.isMock();
		return personLocation;
	}

	public synchronized PersonLocation getNewestWZLocation() {
		if (locations == null || locations.size() <= 0) {
			return null;
		}
		
		// onLocationChanged appends, so the newest entry is the last one.
		int index = locations.size();
		PersonLocation personLocation = locations.get(index - 1);
		String log = "";
		log += "lat: " + personLocation.mLat;
		log += ", lng: " + personLocation.mLng;
		log += ", ggatime: " + personLocation.mTime;
		// True when the provider string contains "gps".
		log += ", gpstrust: " + personLocation.mMode.contains("gps");
		log += ", ismock: " + personLocation.isMock;

		LocationTest.writeLog(log);
		
		return personLocation;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (!running) {
			return;
		}
		try {
			PersonLocation  personLocation;
			if (aMapLocation.getProvider().contains("gps") && "WGS84".equals(aMapLocation.getCoordType())) {
				personLocation = EvilTransform.transformPopLocation(aMapLocation);
			} else {
				personLocation = getBestLocation(aMapLocation);
			}
			
			synchronized (this) {
				// With 20 entries, the 21st fix removes index 0 and then appends, so the size
				// stays at 20 in arrival order.
				if (locations.size() < MAX_LOCATIONS ) {
					locations.add(personLocation);
				} else if (locations.size() > 0) {
					locations.remove(0);
					locations.add(personLocation);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationTimeOut() {
	}


}

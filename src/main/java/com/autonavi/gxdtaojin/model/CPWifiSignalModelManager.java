/*
 * Process-wide holder of a map of WifiInfo keyed by string, lazily created once under synchronized
 * getInstance.
 */
package com.autonavi.gxdtaojin.model;

import com.autonavi.gxdtaojin.data.WifiInfo;

import java.util.HashMap;

/**
 *检测wifi信号时使用
 *
 */
public class CPWifiSignalModelManager{
	
	private static CPWifiSignalModelManager instance = null;
	
	private HashMap<String, WifiInfo> wifiInfoMap = new HashMap<String, WifiInfo>();
	
	
	private CPWifiSignalModelManager(){
		
	}
	
	public synchronized static CPWifiSignalModelManager getInstance(){
		
		if (instance == null){
			instance = new CPWifiSignalModelManager();
		}
		return instance;
	}

	/**
	 * Returns the live map, not a copy, so callers' changes affect every other user of the
	 * singleton.
	 */
	public HashMap<String, WifiInfo> getWifiInfo() {
		return wifiInfoMap;
	}
	
	public void recycleWifiInfo() {
		if(wifiInfoMap != null){
			wifiInfoMap.clear();
		}
	}
	

	/**
	 * Replaces the reference itself, so later getWifiInfo calls return this passed map.
	 */
	public void setWifiInfo(HashMap<String, WifiInfo> wifiInfoMap) {
		this.wifiInfoMap = wifiInfoMap;
	}
}

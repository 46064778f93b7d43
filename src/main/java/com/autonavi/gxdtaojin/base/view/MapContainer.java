/*
 * Extends the map view with a helper built on first use. The first call to getMapHelper wraps this
 * view's map in a DefaultMapHelper and initialises it. Later calls reuse that same instance.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;

import unnamed.DefaultMapHelper;
import unnamed.MapHelper;

public class MapContainer extends MapView {
	
	/**
	 * Stays null until getMapHelper first runs, so creating the helper costs nothing for views
	 * that never ask for it.
	 */
	private MapHelper mapHelper=null;

	public MapContainer(Context context) {
		super(context);
	}
	
	public MapContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public MapContainer(Context context, AMapOptions aMapOptions) {
		super(context, aMapOptions);
	}
	
	public MapHelper getMapHelper() {
		if(mapHelper==null) {
			mapHelper=new DefaultMapHelper(getMap());
			// Runs once per view, because only the first call finds the field null.
			mapHelper.init();
		}
		return mapHelper;
	}

	
}

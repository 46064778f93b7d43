// Stand-in for the map SDK's renderer (com.amap.api 3dmap 8.0.0), not the real thing. The jar's
// MapView, TextureMapView and MapFragment create their map through this class; the real one draws
// with native libraries built for devices. This one hands out StandInMap, which draws nothing and
// keeps markers, overlays and camera position. It comes before the jar on the class path because
// the stand-ins are compiled into target/classes; the jar's public classes (AMap, Marker, LatLng,
// CameraUpdateFactory, AMapUtils ...) stay the jar's.
package com.amap.api.mapcore.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMapOptions;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IMapFragmentDelegate;

public final class p implements IMapFragmentDelegate {

    /** The application context, read by the jar's BitmapDescriptorFactory and set by MapsInitializer. */
    public static volatile Context a;

    private Context context;
    private StandInMap map;
    private View view;

    public p(int type) {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
        if (context != null && a == null) a = context.getApplicationContext();
    }

    @Override
    public void setOptions(AMapOptions options) {
    }

    @Override
    public IAMap getMap() {
        if (map == null) map = new StandInMap(context, view());
        return map.proxy;
    }

    private View view() {
        if (view == null) view = new View(context);
        return view;
    }

    @Override
    public void onInflate(Activity activity, AMapOptions options, Bundle bundle) {
        setContext(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View v = view();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        return v;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        if (map != null) map.enableMyLocation(false);
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        view().setVisibility(visibility);
    }

    @Override
    public void loadWorldVectorMap(boolean load) {
    }
}

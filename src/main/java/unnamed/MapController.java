package unnamed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiPreviewInfo;
import com.autonavi.gxdtaojin.model.CPGetMapPoiZoomModelManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the shared map for a task page: passes the map's camera, marker, click, load and location
 * events on (to the page's MapEventListener always, to its MapCallback while one is set), and draws
 * the POI markers and the cluster markers of the page's POI model.
 */
public class MapController extends DefaultMapHelper implements LocationSourceObserver.ILocationSourceObserver {

    /** Whether a location fix has arrived. */
    public static class LocationState {
        private boolean located;

        /** True once a fix came to the controller, or LocationManager holds one. */
        public boolean isLocated() {
            return located || LocationManager.getInstance().getLastAMapLocation() != null;
        }
    }

    private static final float MY_LOCATION_ZOOM = 16f;

    private MapEventListener mapEventListener;
    private MapCallbacks.MapCallback mapCallback;
    private CPGetMapPoiZoomModelManager shopModel;
    private final List<Marker> poiMarkers = new ArrayList<>();
    private final List<Marker> overlayMarkers = new ArrayList<>();
    private boolean mapMoving;
    private boolean touched;
    private double myLatitude;
    private double myLongitude;
    private MapView mapLayout;
    private boolean mapLoaded;
    private final LocationState locationState = new LocationState();

    public MapController(AMap map) {
        super(map);
    }

    public void setMapEventListener(MapEventListener mapEventListener) {
        this.mapEventListener = mapEventListener;
    }

    public void setMapCallback(MapCallbacks.MapCallback mapCallback) {
        this.mapCallback = mapCallback;
    }

    public void setShopModel(CPGetMapPoiZoomModelManager shopModel) {
        this.shopModel = shopModel;
    }

    public CPGetMapPoiZoomModelManager getShopModel() {
        return shopModel;
    }

    /** Puts the map's listeners in place; may be called again after release. */
    @Override
    public void init() {
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                touched = true;
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                mapMoving = true;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                mapMoving = false;
                boolean fromGesture = touched;
                touched = false;
                if (mapCallback != null) {
                    mapCallback.onCameraChanged(position, fromGesture);
                }
            }
        });
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (mapCallback != null) {
                    mapCallback.onMarkerClick(marker);
                }
                return true;
            }
        });
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mapEventListener != null && latLng != null) {
                    mapEventListener.onPointSelected(GeoPoint.of(latLng.longitude, latLng.latitude, 0));
                }
            }
        });
        map.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
                if (mapEventListener != null) {
                    mapEventListener.onProgress(100);
                }
            }
        });
    }

    /** Takes the listeners off the map and drops the markers; the controller can be init again. */
    public void release() {
        map.setOnMapTouchListener(null);
        map.setOnCameraChangeListener(null);
        map.setOnMarkerClickListener(null);
        map.setOnMapClickListener(null);
        map.setOnMapLoadedListener(null);
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        clearMarkers();
        clearOverlays();
        mapMoving = false;
        touched = false;
    }

    /** The map view the controller's map is shown in. */
    public void setMapLayout(MapView mapLayout) {
        this.mapLayout = mapLayout;
        if (mapLayout != null && mapLayout.getMap() != null) {
            mapLoaded = mapLoaded || mapLayout.getMap().getCameraPosition() != null;
        }
    }

    public MapView getMapLayout() {
        return mapLayout;
    }

    /** A tap on the locate button centres the map on the last fix. */
    public void setLocateButton(View locateButton) {
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToMyLocation();
            }
        });
    }

    /** Wires the zoom-in and zoom-out buttons found in the given view. */
    public void setZoomControls(View zoomControls) {
        View zoomIn = zoomControls.findViewById(R.id.imgBtnZoomin);
        View zoomOut = zoomControls.findViewById(R.id.imgBtnZoomout);
        if (zoomIn != null) {
            zoomIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.animateCamera(CameraUpdateFactory.zoomIn());
                }
            });
        }
        if (zoomOut != null) {
            zoomOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.animateCamera(CameraUpdateFactory.zoomOut());
                }
            });
        }
    }

    public boolean isMapLoaded() {
        return mapLoaded;
    }

    public LocationState getLocationState() {
        return locationState;
    }

    /** The bounds of the map's visible region; null before the map has a projection. */
    public LatLngBounds getVisibleBounds() {
        if (map.getProjection() == null || map.getProjection().getVisibleRegion() == null) {
            return null;
        }
        return map.getProjection().getVisibleRegion().latLngBounds;
    }

    public boolean isMapMoving() {
        return mapMoving;
    }

    @Override
    public void clearMarkers() {
        super.clearMarkers();
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
        poiMarkers.clear();
    }

    /** Removes the cluster markers. */
    public void clearOverlays() {
        for (Marker marker : overlayMarkers) {
            marker.remove();
        }
        overlayMarkers.clear();
    }

    /** One marker for each POI, labelled with its price and carrying the POI as its object. */
    public void showPoiMarkers(List<GoldInfo2> pois, boolean fresh) {
        if (pois == null) {
            return;
        }
        MarkerIconOptions options = new MarkerIconOptions();
        for (GoldInfo2 poi : pois) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(poi.mLat, poi.mLng))
                    .title(poi.mPoiId)
                    .perspective(true)
                    .draggable(false);
            markerOptions.icon(MarkerIconFactory.getInstance().createIcon(CPApplication.mContext,
                    options.setSelected(poi.isSelected).setAreaStyle(false)
                            .setLabel(String.valueOf((int) poi.mMax_price))));
            Marker marker = map.addMarker(markerOptions);
            if (marker != null) {
                marker.setObject(poi);
                poiMarkers.add(marker);
            }
        }
    }

    /** One cluster marker for each area, labelled with its POI count. */
    public void showAreaMarkers(LayoutInflater inflater, List<PoiPreviewInfo> areas) {
        if (areas == null) {
            return;
        }
        MarkerIconOptions options = new MarkerIconOptions().setAreaStyle(true);
        for (PoiPreviewInfo area : areas) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(area.mLat, area.mLng))
                    .perspective(true)
                    .draggable(false)
                    .icon(MarkerIconFactory.getInstance().createIcon(inflater.getContext(),
                            options.setLabel(String.valueOf(area.mPoiNum))));
            Marker marker = map.addMarker(markerOptions);
            if (marker != null) {
                marker.setObject(area);
                overlayMarkers.add(marker);
            }
        }
    }

    /**
     * Selects the drawn marker of the POI with this id: its info window shows and the camera centres
     * on it. False when no drawn marker carries that POI.
     */
    public boolean selectMarker(String poiId) {
        if (poiId == null) {
            return false;
        }
        for (Marker marker : poiMarkers) {
            Object object = marker.getObject();
            if (object instanceof GoldInfo2 && poiId.equals(((GoldInfo2) object).mPoiId)) {
                marker.showInfoWindow();
                map.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
                return true;
            }
        }
        return false;
    }

    /** Centres the map on the last location fix, the controller's own or LocationManager's. */
    public void moveToMyLocation() {
        if (myLatitude == 0 && myLongitude == 0) {
            AMapLocation last = LocationManager.getInstance().getLastAMapLocation();
            if (last == null) {
                return;
            }
            myLatitude = last.getLatitude();
            myLongitude = last.getLongitude();
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLatitude, myLongitude), MY_LOCATION_ZOOM));
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        myLatitude = location.getLatitude();
        myLongitude = location.getLongitude();
        locationState.located = true;
        if (mapEventListener != null) {
            mapEventListener.onLocationChanged(myLatitude, myLongitude);
        }
        if (mapCallback != null) {
            mapCallback.onLocationChanged(location);
        }
    }

    @Override
    public void onLocationTimeOut() {
    }
}

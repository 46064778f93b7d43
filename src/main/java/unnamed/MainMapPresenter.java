package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;

/**
 * The main map page's presenter: it owns the map controller (the shared map's events and
 * controls), the task markers, the category filter and the region (the map's centre). A camera
 * that the user moved queues a task refresh on the page; one moved by code does not.
 */
public class MainMapPresenter implements MapCallbacks.MapCallback {

    /** The category the tasks are filtered by; refresh reads the app's current one. */
    public static class FilterHolder {
        private DataCategoryInfo filter = ConfigDataManager.mDataCategoryInfo;

        public void refresh() {
            filter = ConfigDataManager.mDataCategoryInfo;
        }

        public DataCategoryInfo getFilter() {
            return filter;
        }
    }

    /** The region the tasks are loaded for: the centre of the last settled camera. */
    public static class RegionHolder {
        private LatLng region;

        void update(LatLng target) {
            region = target;
        }

        public LatLng getRegion() {
            return region;
        }
    }

    private final MainMapHost host;
    private final MapController mapController;
    private final MarkerController markerController;
    private final FilterHolder filterHolder = new FilterHolder();
    private final RegionHolder regionHolder = new RegionHolder();

    public MainMapPresenter(MainMapHost host) {
        this.host = host;
        this.mapController = new MapController(SingleMapFragment.getMap());
        this.markerController = new MarkerController(mapController);
    }

    public MapController getMapController() {
        return mapController;
    }

    public MarkerController getMarkerController() {
        return markerController;
    }

    public FilterHolder getFilterHolder() {
        return filterHolder;
    }

    public RegionHolder getRegionHolder() {
        return regionHolder;
    }

    public void start() {
        mapController.init();
        mapController.setMapCallback(this);
        if (host instanceof MapEventListener) {
            mapController.setMapEventListener((MapEventListener) host);
        }
        CameraPosition position = mapController.getMap().getCameraPosition();
        if (position != null) {
            regionHolder.update(position.target);
        }
    }

    public void resume() {
        LocationSourceObserver.getInstance().registorObserver(mapController);
        filterHolder.refresh();
    }

    public void pause() {
        LocationSourceObserver.getInstance().unRegistorObserver(mapController);
        host.cancelRefresh();
    }

    public void destroy() {
        host.cancelRefresh();
        mapController.release();
    }

    @Override
    public void onCameraChanged(CameraPosition cameraPosition, boolean fromGesture) {
        if (cameraPosition != null) {
            regionHolder.update(cameraPosition.target);
        }
        host.onCameraChanged(cameraPosition, fromGesture);
        if (fromGesture) {
            host.cancelRefresh();
            host.requestDelayedRefresh();
        } else {
            host.restoreRefresh();
        }
    }

    @Override
    public void onMarkerClick(Marker marker) {
        host.onMarkerClick(marker);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        host.onLocationChanged(location);
    }
}

/*
 * Reports the map's final zoom and visible area to an optional listener each time a camera move
 * finishes. Callers can also ask for the same snapshot on demand through queryMapStatus.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.map;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.function.contract.apply.entity.MapStatus;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.mapcontroller.view.IBizContext;

public class MapCallback extends InternalBaseMapCallback<MapAssembler, IBizContext> {


    private MapStatusChangedCallback statusChangedCallback;

    public interface MapStatusChangedCallback{

        void onChanged(MapStatus mapStatus);

    }


    public MapCallback(MapAssembler mMapContext, IBizContext viewContext) {
        super(mMapContext, viewContext);
    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition, int reason) {
        // With no listener registered, finished camera moves are simply ignored.
        if(statusChangedCallback == null){
            return;
        }
        statusChangedCallback.onChanged(queryMapStatus());
    }



    public MapStatus queryMapStatus(){
        // The int cast truncates the zoom, so 15.8 becomes 15. The MapStatus arguments are, in
        // order: zoom, west longitude, north latitude, east longitude and south latitude, all
        // taken from the corners of the visible region.
        int currentZoom = (int) getMapContext().getMapCamera().getCurrentZoom();
        LatLngBounds latLngBounds = getMapContext().getMapTool().getVisibleRegion().latLngBounds;
        return new MapStatus(currentZoom,latLngBounds.southwest.longitude,latLngBounds.northeast.latitude,latLngBounds.northeast.longitude,latLngBounds.southwest.latitude);
    }

    public void setMapStatusChangedCallback(MapStatusChangedCallback callback) {
        statusChangedCallback = callback;
    }
}

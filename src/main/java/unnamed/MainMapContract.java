package unnamed;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;

/**
 * The main map page (function.map.main_map_new.CPMainMapFragmentNew): its view, the buttons laid
 * over the shared map, and its model, which loads the tasks of the map's region.
 */
public interface MainMapContract {

    interface MapView extends BaseMapView {

        /** What the page does when the user taps a button of the view. */
        interface ActionListener {
            void onLocateClick();

            void onRecordClick();

            void onRefreshPressed();

            void onSearchClick();

            void onFilterClick();

            void onTopicClick();
        }

        void setActionListener(ActionListener listener);

        com.amap.api.maps.MapView getMapLayout();

        View getLocateButton();

        View getZoomControls();

        /** Puts the buttons back to their first state. */
        void reset();

        /** Centres the map on the last location fix. */
        void moveToLocation();

        void show();
    }

    interface Model extends BaseMapModel {

        /** Told once a load has an answer. */
        interface LoadCallback {
            void onSuccess(TaskLoadResult data);

            void onFailure(TaskLoadError error);
        }

        void init(Context context);

        /** Nearby tasks are loaded only while the filter shows all categories. */
        boolean canLoadNearbyTasks();

        void loadTasks(DataCategoryInfo filter, LatLng region, LatLngBounds bounds, LoadCallback callback);

        void loadNearbyTasks(LatLng region, LatLngBounds bounds, LoadCallback callback);
    }
}

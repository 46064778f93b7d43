package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.IDataManager;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.IViewHolder;

import java.util.List;

/**
 * The search result map (function.map.search.CPSearchMapFragment): its view, which shows the
 * title, the map and the buttons, and its model, which holds what the search screen handed over.
 */
public interface SearchContract {

    interface View extends IViewHolder {

        /** What the fragment does when the user acts on the view. */
        interface Listener {
            void onAddClick();

            void onBackClick();

            void onHomeClick();

            boolean onMapTouch(android.view.View view, MotionEvent event);

            void openSearchList();
        }

        void setListener(Listener listener);

        /** Shows the searched text of the search screen's arguments. */
        void bindParams(Bundle params);

        android.view.View getView();

        MapView getMapView();

        android.view.View getZoomView();

        android.view.View getLocateView();
    }

    interface Model extends IDataManager {

        void loadArguments(Bundle arguments);

        Bundle getSearchParams();

        List<PoiItem> getResults();

        List<PoiItem> getPrices();

        /** The new-add price text of the search, handed to the camera. */
        String getSearchPrice();

        /** A new POI may be shot only where the search gave a new-add price. */
        boolean canShoot();

        SearchModelImpl.ShootConfig getShootConfig();
    }
}

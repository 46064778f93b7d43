/*
 * Builds the info-window view for a marker item and takes a listener that is told which AMap
 * Marker was clicked.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.model.Marker;

public interface MarkerWindowAdapter {

    View getInfoContents(MarkerItem marker);

    void setOnInfoClickListener(OnInfoClickListener infoClickListener);

    interface OnInfoClickListener {

        void onInfoClick(Marker marker);

    }

}

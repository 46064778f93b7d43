/*
 * Picks one of three click actions in the constructor, depending on which screen it is given, and
 * runs that action on each click. Both map constructors share showMapPois, which reads the markers
 * on screen and lists those that carry a GoldInfo2. The search constructor passes this screen's
 * result list and search text on to the list screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.search.CPSearchListActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchReslutMapShowActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;

import java.io.Serializable;

import java.util.ArrayList;

/**
 * The list button of a map screen: on the gold map, the gold mines on screen as a list; a picked
 * one opens as its marker does. On the search result map, the results as the search list.
 */
public class ListShowClickListener implements View.OnClickListener {
    /**
     * Set once by whichever constructor ran. onClick only runs it, so each listener stays bound to
     * the screen it was built with.
     */
    private final Runnable action;

    public ListShowClickListener(CPMapActivity activity) {
        // The context and map are read inside the lambda, when the click happens and not at
        // construction, so a map that is created later is still found.
        action = () -> showMapPois(CPMapActivity.accessContext(activity),
                CPMapActivity.accessMapManager(activity).getMap());
    }

    public ListShowClickListener(CPMapFragment fragment) {
        action = () -> showMapPois(CPMapFragment.getContext(fragment),
                CPMapFragment.getMapController(fragment).getMap());
    }

    public ListShowClickListener(CPSearchReslutMapShowActivity activity) {
        action = () -> {
            Intent intent = new Intent(activity, CPSearchListActivity.class);
            // The cast selects the Serializable overload of putExtra. The search text is copied
            // from this screen's own intent so the list screen shows the same query.
            intent.putExtra("search_result_list", (Serializable) CPSearchReslutMapShowActivity.poiListOf(activity));
            intent.putExtra("search_text", activity.getIntent().getStringExtra("search_text"));
            activity.startActivity(intent);
        };
    }

    @Override
    public void onClick(View v) {
        action.run();
    }

    private static void showMapPois(Context context, AMap map) {
        // When there is no map yet, a click does nothing and no dialog appears.
        if (map == null) {
            return;
        }
        // pois and names grow together, one entry each per marker, so the index that the dialog
        // passes as which picks the matching GoldInfo2 from pois.
        final ArrayList<GoldInfo2> pois = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            // Markers whose object is not a GoldInfo2 are skipped and take no row.
            if (marker.getObject() instanceof GoldInfo2) {
                GoldInfo2 poi = (GoldInfo2) marker.getObject();
                pois.add(poi);
                // A null or empty marker title falls back to the poi id, so every row has some
                // text.
                names.add(TextUtils.isEmpty(marker.getTitle()) ? poi.mPoiId : marker.getTitle());
            }
        }
        // With no matching markers the dialog still opens, showing the title and no rows.
        new AlertDialog.Builder(context)
                .setTitle("地图上的金矿")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    Intent intent = new Intent(context, CPVerifyMainPoiActivity.class);
                    intent.putExtra("verify_poi_object", pois.get(which));
                    context.startActivity(intent);
                })
                .show();
    }
}

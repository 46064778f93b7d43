/*
 * Opens the search activity from the map activity's search box, passing the map activity's current
 * latitude and longitude as the extras my_location_lat and my_location_lng.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The search box of the gold map's title: opens the search with the map's location.
 */
public class SearchTextClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public SearchTextClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CPMapActivity.accessContext(activity), CPSearchActivity.class);
        // The coordinates are read at click time, so each open carries the values the activity
        // holds then.
        intent.putExtra("my_location_lat", CPMapActivity.accessLatitude(activity));
        intent.putExtra("my_location_lng", CPMapActivity.accessLongitude(activity));
        activity.startActivity(intent);
    }
}

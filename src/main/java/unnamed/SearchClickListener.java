package unnamed;

import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.search.CPSearchActivity;

/**
 * The search button: searches for the keyword in the box.
 */
public class SearchClickListener implements View.OnClickListener {
    private final Runnable search;

    public SearchClickListener(CPSearchActivity activity) {
        search = () -> CPSearchActivity.accessSearchPoi(activity, false, CPSearchActivity.accessSearchEditText(activity).getText().toString().trim(), null);
    }

    /** The search box of the home map: opens the search with the map's location. */
    public SearchClickListener(CPMapFragment fragment) {
        search = () -> {
            Intent intent = new Intent(CPMapFragment.getContext(fragment), CPSearchActivity.class);
            intent.putExtra("my_location_lat", CPMapFragment.getLatitude(fragment));
            intent.putExtra("my_location_lng", CPMapFragment.getLongitude(fragment));
            fragment.startActivity(intent);
        };
    }

    @Override
    public void onClick(View v) {
        search.run();
    }
}

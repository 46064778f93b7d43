package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.search.CPSearchReslutMapShowActivity;

/**
 * The add-street-view button of the search result map: opens the camera to add the shop.
 */
public class AddStreetClickListener implements View.OnClickListener {
    private final CPSearchReslutMapShowActivity activity;

    public AddStreetClickListener(CPSearchReslutMapShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPSearchReslutMapShowActivity.launchAddStreet(activity);
    }
}

/*
 * Opens CPGoldPreviewActivity on a tap and passes the map screen's latitude and longitude as
 * extras, so the preview can start where the map is.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;

/**
 * The gold distribution button of the gold map: opens the distribution map at the map's location.
 */
public class GoldDistributeClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public GoldDistributeClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The context and both coordinates come from CPMapActivity's static accessors. They are
        // read at tap time, not when the listener is built.
        Intent intent = new Intent(CPMapActivity.accessContext(activity), CPGoldPreviewActivity.class);
        // The receiving screen must read the keys my_location_lat and my_location_lng.
        intent.putExtra("my_location_lat", CPMapActivity.accessLatitude(activity));
        intent.putExtra("my_location_lng", CPMapActivity.accessLongitude(activity));
        activity.startActivity(intent);
    }
}

package unnamed;

import android.content.Intent;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;

/**
 * A row of the gold list tapped: its POI opens in the verify screen, as a gold marker of the map
 * does.
 */
public class GoldListAdapterCallback {
    private final CPGoldListActivity activity;

    public GoldListAdapterCallback(CPGoldListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(GoldInfo2 poi) {
        Intent intent = new Intent(activity, CPVerifyMainPoiActivity.class);
        intent.putExtra("verify_poi_object", poi);
        activity.startActivity(intent);
    }
}

package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;

/**
 * The price tab of the gold distribution map: the markers and the total show gold prices.
 */
public class PriceClickListener implements View.OnClickListener {
    private final CPGoldPreviewActivity activity;

    public PriceClickListener(CPGoldPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.PRICE;
        activity.updateShowType(ConfigDataManager.mPoiPriviewShowType);
        CPGoldPreviewActivity.clearMarkers(activity);
        CPGoldPreviewActivity.showMarkers(activity);
    }
}

package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;

/**
 * The price tab of the gold preview map: the markers and the total show gold prices.
 */
public class PriceTabClickListener implements View.OnClickListener {
    private final CPGoldPreviewFragment fragment;

    public PriceTabClickListener(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.PRICE;
        fragment.updateShowType(ConfigDataManager.mPoiPriviewShowType);
        CPGoldPreviewFragment.clearMarkers(fragment);
        CPGoldPreviewFragment.addMarkers(fragment);
    }
}

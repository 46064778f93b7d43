package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;

/**
 * The number tab of the gold preview map: the markers and the total show gold-mine counts.
 */
public class NumberTabClickListener implements View.OnClickListener {
    private final CPGoldPreviewFragment fragment;

    public NumberTabClickListener(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;
        fragment.updateShowType(ConfigDataManager.mPoiPriviewShowType);
        CPGoldPreviewFragment.clearMarkers(fragment);
        CPGoldPreviewFragment.addMarkers(fragment);
    }
}

package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;

/**
 * The home map's category picker: the picked category becomes the map's, its entry shows it, and
 * the nearby tasks of it are asked for; on closing the notice bar may show again.
 */
public class CategoryDialogListener implements DistributeDataInfo.Listener {
    private final CPMapFragment fragment;

    public CategoryDialogListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryPicked(DataCategoryInfo category) {
        ConfigDataManager.mDataCategoryInfo = category;
        CPMapFragment.applyCategoryBackground(fragment, category);
        CPMapFragment.requestPoiData(fragment);
    }

    @Override
    public void onClosed() {
        CPMapFragment.setCategoryShowing(fragment, false);
        CPMapFragment.updateNoticeBar(fragment);
    }
}

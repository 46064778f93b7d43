package unnamed;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * The old main map's category picker: a picked category becomes the map's category and its tasks
 * are asked for; when the picker closes, the notice bar comes back.
 */
public class CategoryPopupListener implements DistributeDataInfo.Listener {
    private final CPMainMapFragment fragment;

    public CategoryPopupListener(CPMainMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryPicked(DataCategoryInfo category) {
        ConfigDataManager.mDataCategoryInfo = category;
        CPMainMapFragment.setCategoryBackground(fragment, category);
        CPMainMapFragment.requestPoiData(fragment);
        CPMainMapFragment.requestRoadData(fragment);
    }

    @Override
    public void onClosed() {
        CPMainMapFragment.setCategoryPanelOpen(fragment, false);
        CPMainMapFragment.updateTopicNotice(fragment);
    }
}

package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;

/**
 * The category button of the gold preview map: opens the category list; the picked category
 * becomes the one the map shows, its icon goes on the button and the markers are asked again.
 */
public class CategoryClickListener implements View.OnClickListener {
    private final CPGoldPreviewFragment fragment;

    public CategoryClickListener(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MapDataController picker = CPGoldPreviewFragment.mapDataControllerOf(fragment);
        if (picker != null && picker.isShowing()) {
            return;
        }
        picker = CPGoldPreviewFragment.setMapDataController(fragment,
                new MapDataController(CPGoldPreviewFragment.contextOf(fragment)));
        picker.setCategories(CategoryUtils.getInstance().getDataCategoryData(),
                ConfigDataManager.mDistributeDataCategoryInfo);
        picker.setListener(new MapDataController.Listener() {
            @Override
            public void onCategorySelected(DataCategoryInfo category) {
                ConfigDataManager.mDistributeDataCategoryInfo = category;
                CPGoldPreviewFragment.updateCategoryIcon(fragment, category);
                fragment.requestMarkers();
            }
        });
        picker.show(CPGoldPreviewFragment.categoryLayoutOf(fragment));
    }
}

/*
 * Each constructor adapts one screen into five pieces: get the current category list, store a new
 * one, get a context, react to a pick, and get the anchor view. onClick uses only those pieces. It
 * returns early while a list is showing. Otherwise it creates and stores a new MapDataController,
 * fills it with the categories and the currently chosen one, and shows it at the anchor. A pick is
 * first written to ConfigDataManager.mDistributeDataCategoryInfo and then passed to the screen's
 * own handling.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;
import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * The category button of a gold preview map: opens the category list; the picked category
 * becomes the one the map shows, its icon goes on the button and the markers are asked again.
 */
public class CategoryClickListener implements View.OnClickListener {
    private final Supplier<MapDataController> picker;
    private final Function<MapDataController, MapDataController> setPicker;
    private final Supplier<Context> context;
    private final Consumer<DataCategoryInfo> onSelected;
    private final Supplier<View> anchor;

    public CategoryClickListener(CPGoldPreviewFragment fragment) {
        picker = () -> CPGoldPreviewFragment.mapDataControllerOf(fragment);
        // onClick uses the stored value this function returns, so it must return the controller it
        // stored.
        setPicker = p -> CPGoldPreviewFragment.setMapDataController(fragment, p);
        context = () -> CPGoldPreviewFragment.contextOf(fragment);
        onSelected = category -> {
            CPGoldPreviewFragment.updateCategoryIcon(fragment, category);
            fragment.requestMarkers();
        };
        anchor = () -> CPGoldPreviewFragment.categoryLayoutOf(fragment);
    }

    public CategoryClickListener(CPGoldPreviewActivity activity) {
        picker = () -> CPGoldPreviewActivity.getDistributeData(activity);
        setPicker = p -> CPGoldPreviewActivity.setDistributeData(activity, p);
        context = () -> CPGoldPreviewActivity.getContext(activity);
        onSelected = category -> {
            CPGoldPreviewActivity.applyCategory(activity, category);
            activity.requestGoldInfo();
        };
        anchor = () -> CPGoldPreviewActivity.getCategoryLayout(activity);
    }

    /** The category list of a screen that keeps none itself. */
    private MapDataController ownPicker;

    public CategoryClickListener(CPMapActivity activity) {
        picker = () -> ownPicker;
        // The assignment expression yields p, which satisfies the Function contract.
        setPicker = p -> ownPicker = p;
        context = () -> CPMapActivity.accessContext(activity);
        onSelected = category -> {
            // Every type whose code matches the category is assigned, with no early exit. If none
            // matches, mCategoryTypeCheck keeps its earlier value.
            for (GoldConstants.CategoryType type : GoldConstants.CategoryType.values()) {
                if (type.code == category.category) {
                    CPApplication.mCategoryTypeCheck = type;
                }
            }
            CPMapActivity.accessSearchNearby(activity);
        };
        anchor = () -> CPMapActivity.accessCategoryOverLayout(activity);
    }

    @Override
    public void onClick(View v) {
        MapDataController current = picker.get();
        // A list already showing blocks a second one; a closed or absent one is replaced.
        if (current != null && current.isShowing()) {
            return;
        }
        // Each click builds a fresh controller with the current context.
        MapDataController created = setPicker.apply(new MapDataController(context.get()));
        created.setCategories(CategoryUtils.getInstance().getDataCategoryData(),
                ConfigDataManager.mDistributeDataCategoryInfo);
        created.setListener(new MapDataController.Listener() {
            @Override
            public void onCategorySelected(DataCategoryInfo category) {
                // The shared selection holds the pick before the screen's handling runs.
                ConfigDataManager.mDistributeDataCategoryInfo = category;
                onSelected.accept(category);
            }
        });
        // The anchor is read at show time, not at construction.
        created.show(anchor.get());
    }
}

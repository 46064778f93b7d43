/*
 * Maps a category id to a drawable with a single switch, served by one shared instance. A null
 * category is treated as CategoryUtils.ID_ALL.
 */
package unnamed;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;

/**
 * The icon of the category button on a map: one picture per category id (the ids of
 * CategoryUtils), the "all" picture for the rest.
 */
public class CategoryIconManager {
    private static final CategoryIconManager INSTANCE = new CategoryIconManager();

    public static CategoryIconManager getInstance() {
        return INSTANCE;
    }

    public int getIconResId(DataCategoryInfo category) {
        // A null category takes CategoryUtils.ID_ALL's value into the same switch, so it ends up
        // in whichever case that value matches.
        switch (category == null ? CategoryUtils.ID_ALL : category.category) {
            case 4:
                return R.drawable.dialog_category_floor_image_bg;
            case 5:
                return R.drawable.dialog_category_scenic_image_bg;
            case 8:
                return R.drawable.dialog_category_charge_image_bg;
            case 10:
                return R.drawable.dialog_category_park_image_bg;
            case 12:
                return R.drawable.dialog_category_men_image_bg;
            case 13:
                return R.drawable.dialog_category_road_image_bg;
            case 14:
                return R.drawable.dialog_category_cinema_image_bg;
            // Any id other than the seven listed, such as 0 or 6, gets the all-type picture.
            default:
                return R.drawable.dialog_category_all_type_image_bg;
        }
    }
}

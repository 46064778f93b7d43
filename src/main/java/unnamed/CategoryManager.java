package unnamed;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The gold categories of the app's category list, by name and type; and the task categories that
 * the home map offers: all golds, then the categories 1 to 11, the index of a category being the
 * number that the nearby search sends.
 */
public class CategoryManager {
    private static final CategoryManager INSTANCE = new CategoryManager();
    private static final String[] NAMES = {"全部金矿", "门脸", "电话", "地址", "水系", "导航", "加油站", "银行",
            "充电站", "小区", "停车场", "悬赏"};

    public static CategoryManager getInstance() {
        return INSTANCE;
    }

    public List<CategoryType> getCategories() {
        List<CategoryType> types = new ArrayList<CategoryType>();
        List<DataCategoryInfo> infos = CategoryUtils.getInstance().getDataCategoryData();
        if (infos != null) {
            for (DataCategoryInfo info : infos) {
                types.add(new CategoryType(info));
            }
        }
        return types;
    }

    /** The category id of the category with this name; 0 (all) when none has it. */
    public int getCategoryId(String name) {
        for (CategoryType type : getCategories()) {
            if (type.getName() != null && type.getName().equals(name)) {
                return type.info.category;
            }
        }
        return 0;
    }

    /** Drops the categories whose type is in the set. */
    public void removeCategories(List<CategoryType> types, Set<Integer> removed) {
        Iterator<CategoryType> iterator = types.iterator();
        while (iterator.hasNext()) {
            if (removed.contains(iterator.next().info.type)) {
                iterator.remove();
            }
        }
    }

    public List<DataCategoryInfo> getCategoryList() {
        List<DataCategoryInfo> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            list.add(new DataCategoryInfo(i, i, NAMES[i], false,
                    ConfigDataManager.mDataCategoryInfo.category == i));
        }
        return list;
    }

    /** The category's index; 0 (all) for a category not offered. */
    public int getCategoryIndex(int categoryId) {
        return categoryId >= 0 && categoryId < NAMES.length ? categoryId : 0;
    }

    /** The category dialog's icon of a category code; 0 (no icon) for a code that has none. */
    public static int getCategoryIcon(int category) {
        switch (category) {
            case 0:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_all_type_image_bg;
            case 4:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_floor_image_bg;
            case 5:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_scenic_image_bg;
            case 8:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_charge_image_bg;
            case 10:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_park_image_bg;
            case 12:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_men_image_bg;
            case 13:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_road_image_bg;
            case 14:
                return com.autonavi.gxdtaojin.R.drawable.dialog_category_cinema_image_bg;
            default:
                return 0;
        }
    }
}

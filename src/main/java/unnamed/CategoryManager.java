package unnamed;

import com.autonavi.gxdtaojin.R;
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

    /**
     * The background of a category's button on a map screen, by the category's type 0 to 11; other
     * types get the first one.
     */
    public int getIconRes(DataCategoryInfo category) {
        switch (category == null ? 0 : category.type) {
            case 1:
                return R.drawable.cate_task_door_bg_selector;
            case 2:
                return R.drawable.cate_task_phone_bg_selector;
            case 3:
                return R.drawable.cate_task_address_bg_selector;
            case 4:
                return R.drawable.cate_task_watery_selector;
            case 5:
                return R.drawable.cate_task_navi_selector;
            case 6:
                return R.drawable.cate_task_oil_selector;
            case 7:
                return R.drawable.cate_task_bank_selector;
            case 8:
                return R.drawable.cate_task_charge_selector;
            case 9:
                return R.drawable.cate_task_residence_selector;
            case 10:
                return R.drawable.cate_task_park_selector;
            case 11:
                return R.drawable.cate_task_xuanshang_selector;
            default:
                return R.drawable.cate_task_bg_selector;
        }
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

package unnamed;

import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.DataCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The task categories the home map offers: all golds, then the categories 1 to 11; the index of a
 * category is the number the nearby search sends.
 */
public class CategoryManager {
    private static final CategoryManager INSTANCE = new CategoryManager();
    private static final String[] NAMES = {"全部金矿", "门脸", "电话", "地址", "水系", "导航", "加油站", "银行",
            "充电站", "小区", "停车场", "悬赏"};

    public static CategoryManager getInstance() {
        return INSTANCE;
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
}

package unnamed;

import com.autonavi.gxdtaojin.data.DataCategoryInfo;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The gold categories of the app's category list, by name and type.
 */
public class CategoryManager {
    private static final CategoryManager INSTANCE = new CategoryManager();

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
}

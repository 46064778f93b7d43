package unnamed;

import com.autonavi.gxdtaojin.data.DataCategoryInfo;

/**
 * One category of the gold list's category menu: the category the app's category list holds.
 */
public class CategoryType {
    public final DataCategoryInfo info;

    public CategoryType(DataCategoryInfo info) {
        this.info = info;
    }

    public String getName() {
        return info.getName();
    }
}

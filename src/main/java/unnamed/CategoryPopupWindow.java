package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The category menu of the gold list's right tab, one row per category.
 */
public class CategoryPopupWindow extends TabPopupMenu {

    public CategoryPopupWindow(Context context) {
        super(context);
    }

    public void setCategories(List<CategoryType> types) {
        items.clear();
        for (CategoryType type : types) {
            items.add(type.getName());
        }
    }
}

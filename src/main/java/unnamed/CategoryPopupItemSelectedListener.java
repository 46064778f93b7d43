package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

import java.util.List;

/**
 * A row of the gold list's category menu: the picked category becomes the one the list asks
 * for, the tab shows its name and the list is asked again.
 */
public class CategoryPopupItemSelectedListener implements AdapterView.OnItemClickListener {
    private final CPGoldListActivity activity;
    private final CategoryPopupWindow menu;
    private final List<CategoryType> types;

    public CategoryPopupItemSelectedListener(CPGoldListActivity activity, CategoryPopupWindow menu,
            List<CategoryType> types) {
        this.activity = activity;
        this.menu = menu;
        this.types = types;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryType type = types.get(position);
        ConfigDataManager.mDataCategoryInfo = type.info;
        CPGoldListActivity.setCategoryIndex(activity, position);
        CPGoldListActivity.rightNoteOf(activity).setText(type.getName());
        menu.dismiss();
        activity.onRefresh();
    }
}

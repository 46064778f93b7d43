package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.autonavi.gxdtaojin.data.DataCategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The category picker of a map screen: a drop-down list of the category names; picking one closes
 * the list and hands the category to the listener.
 */
public class MapDataController {

    public interface Listener {
        void onCategorySelected(DataCategoryInfo category);
    }

    private final ListPopupMenu menu;
    private final List<DataCategoryInfo> categories = new ArrayList<DataCategoryInfo>();
    private Listener listener;

    public MapDataController(Context context) {
        menu = new ListPopupMenu(context);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menu.setSelection(position);
                menu.dismissWithAnimation();
                if (listener != null) {
                    listener.onCategorySelected(categories.get(position));
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The rows, in the given order; the row whose category id equals selected's is marked.
     */
    public void setCategories(List<DataCategoryInfo> list, DataCategoryInfo selected) {
        categories.clear();
        categories.addAll(list);
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).name);
            if (selected != null && list.get(i).category == selected.category) {
                menu.setSelection(i);
            }
        }
        menu.replaceItems(names);
    }

    public void show(View anchor) {
        menu.showDropDown(anchor);
    }

    public boolean isShowing() {
        return menu.isShowing();
    }
}

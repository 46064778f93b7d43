package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * The drop-down menu under a tab of the gold list: a ListPopupMenu filled from an array, shown
 * under its tab.
 */
public class TabPopupMenu extends ListPopupMenu {

    public TabPopupMenu(Context context) {
        super(context);
    }

    public void setItems(String[] names) {
        replaceItemArray(names);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}

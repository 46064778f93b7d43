package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.autonavi.gxdtaojin.CPGoldListActivity;

/**
 * A row of the gold list's type menu: the tab shows the picked type and the list is asked again.
 */
public class TypeMenuItemSelectedListener implements AdapterView.OnItemClickListener {
    private final CPGoldListActivity activity;

    public TypeMenuItemSelectedListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TabPopupMenu menu = CPGoldListActivity.rightMenuOf(activity);
        CPGoldListActivity.setCategoryIndex(activity, position);
        menu.setSelection(position);
        CPGoldListActivity.rightNoteOf(activity).setText(menu.items.get(position));
        menu.dismiss();
        activity.onRefresh();
    }
}

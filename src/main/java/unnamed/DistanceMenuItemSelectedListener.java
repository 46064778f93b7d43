package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.autonavi.gxdtaojin.CPGoldListActivity;

/**
 * A row of the gold list's distance menu: the picked radius becomes the list's, the tab shows
 * it (the first row, all, shows "距离") and the list is asked again.
 */
public class DistanceMenuItemSelectedListener implements AdapterView.OnItemClickListener {
    private final CPGoldListActivity activity;

    public DistanceMenuItemSelectedListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TabPopupMenu menu = CPGoldListActivity.leftMenuOf(activity);
        CPGoldListActivity.setDistanceIndex(activity, position);
        menu.setSelection(position);
        CPGoldListActivity.leftNoteOf(activity).setText(position == 0 ? "距离" : menu.items.get(position));
        menu.dismiss();
        activity.onRefresh();
    }
}

/*
 * Feeds a pinned-header expandable list with provinces as groups and their cities as children. A
 * province without cities is drawn as a city row by CityListAdapter.cityRow. A province with
 * cities gets a plain text header that does not take clicks itself. getHeaderState tells the list
 * whether the pinned header is gone, visible or being pushed up by the next province. The list
 * reads and writes a per-group click status kept in a map here.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.view.PinnedHeaderExpandableListView;
import com.autonavi.gxdtaojin.function.offlinemap.datastruct.Province;

import java.util.HashMap;
import java.util.List;

/**
 * The provinces with their cities below them. The pinned header shows while an open province's
 * rows scroll under the top, and is pushed up by the next province.
 */
public class ProvinceListAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
    private final Activity activity;
    private final List<Province> provinces;
    private final PinnedHeaderExpandableListView listView;
    /**
     * Keyed by group position. Entries are only added or overwritten, never removed.
     */
    private final HashMap<Integer, Integer> groupClickStatus = new HashMap<Integer, Integer>();

    public ProvinceListAdapter(Activity activity, List<Province> provinces, PinnedHeaderExpandableListView listView) {
        this.activity = activity;
        this.provinces = provinces;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null city list counts as zero children, which also makes getGroupView draw the
        // province as a city row.
        Province province = provinces.get(groupPosition);
        return province.getCities() == null ? 0 : province.getCities().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return provinces.get(groupPosition).getCities().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they are not declared stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Province province = provinces.get(groupPosition);
        if (getChildrenCount(groupPosition) == 0) {
            return CityListAdapter.cityRow(activity, view, province);
        }
        // A recycled view is reused only when it is a TextView; any other view is replaced with a
        // new one.
        TextView row = view instanceof TextView ? (TextView) view : new TextView(activity);
        row.setPadding(40, 30, 40, 30);
        row.setText(province.getName());
        // A recycled view may still carry handlers from earlier use. Clearing them and turning
        // clickability off lets taps reach the list's own group handling, which expands or
        // collapses the province.
        row.setOnClickListener(null);
        row.setOnLongClickListener(null);
        row.setClickable(false);
        row.setLongClickable(false);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        return CityListAdapter.cityRow(activity, view, provinces.get(groupPosition).getCities().get(childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupClickStatus(int groupPosition) {
        // A group that was never set reads as status 0.
        Integer status = groupClickStatus.get(groupPosition);
        return status == null ? 0 : status;
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status) {
        groupClickStatus.put(groupPosition, status);
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // && binds tighter than ||, so the header is gone for any negative group, or for a
        // negative child while that group is collapsed. For example, (2, -1) with group 2 expanded
        // and 5 cities falls through to VISIBLE.
        if (groupPosition < 0 || childPosition < 0 && !listView.isGroupExpanded(groupPosition)) {
            return PINNED_HEADER_GONE;
        }
        // At a group's last city the next province header reaches the top, so the pinned header is
        // pushed up. With 5 cities that is child 4.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
    }
}

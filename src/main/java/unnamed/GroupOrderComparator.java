package unnamed;

import android.util.SparseIntArray;

import java.util.Comparator;

public class GroupOrderComparator implements Comparator<SortItem> {

    public static final int DEFAULT_ORDER = 100000;

    public SparseIntArray groupOrder;
    /**
     * Status s ranks as STATUS_ORDER[s]; for example, status 1 ranks 4th.
     */
    public int[] STATUS_ORDER = {0, 4, 2, 3, 1, 5};

    public GroupOrderComparator(SparseIntArray groupOrder) {
        // An empty map is stored as null, so groupPriority falls back to the raw group number.
        if (groupOrder.size() > 0) {
            this.groupOrder = groupOrder;
        } else {
            this.groupOrder = null;
        }
    }

    @Override
    public int compare(SortItem lhs, SortItem rhs) {
        int order1 = groupPriority(lhs.getGroup());
        int status1 = statusPriority(lhs.status);
        int order2 = groupPriority(rhs.getGroup());
        int status2 = statusPriority(rhs.status);

        if (order1 < order2) {
            return -1;
        } else if (order1 == order2) {
            if (status1 != status2) {
                // Priorities are 0..5 or 100000, so the subtraction cannot overflow.
                return status1 - status2;
            } else if (!(lhs.content.isEmpty() && rhs.content.isEmpty())) {
                // Within the same group and status, items with empty content sort first.
                return lhs.content.isEmpty() ? -1 : 1;
            }
        } else {
            return 1;
        }

        return 0;
    }

    public final int groupPriority(int g) {
        if (groupOrder != null) {
            // Groups absent from the map rank as 100000.
            return groupOrder.get(g, DEFAULT_ORDER);
        } else {
            return g;
        }
    }

    public final int statusPriority(int s) {
        if (s >= 0 && s <= STATUS_ORDER.length - 1) {
            return STATUS_ORDER[s];
        }
        // Out-of-range statuses sort after all listed ones.
        return DEFAULT_ORDER;
    }

}

/*
 * Orders task items by group rank first, then by status rank, then places items without a time
 * limit ahead of those with one. Group ranks come from an optional caller-supplied map, and status
 * ranks come from a fixed table. Unknown groups or statuses sort last.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import android.util.SparseIntArray;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;

import java.util.Comparator;

public class CPMyTaskItemComparator implements Comparator<CPMyTaskItemInfo> {
    // sort rank indexed by task status
    private int[] statusRanks = {0, 4, 2, 3, 1, 5};
    private static final int DEFAULT_RANK = 100000;

    private SparseIntArray groupOrder;

    public CPMyTaskItemComparator(SparseIntArray groupOrder) {
        // An empty map is stored as null, which makes the raw group type itself serve as the rank.
        if (groupOrder.size() > 0) {
            this.groupOrder = groupOrder;
        } else {
            this.groupOrder = null;
        }
    }

    private int groupRank(int groupType) {
        // With a map, groups it does not list get DEFAULT_RANK and sort after every listed group.
        return groupOrder != null ? groupOrder.get(groupType, DEFAULT_RANK) : groupType;
    }

    private int statusRank(int status) {
        // Statuses outside 0..5 get DEFAULT_RANK. Inside that range, status 4 ranks 1, so the
        // order is 0, 4, 2, 3, 1, 5.
        if (status < 0 || status > (statusRanks.length - 1)) {
            return DEFAULT_RANK;
        } else {
            return statusRanks[status];
        }
    }

    @Override
    public int compare(CPMyTaskItemInfo o1, CPMyTaskItemInfo o2) {
        int groupTypeRank1 = groupRank(o1.groupType());
        int statusRank1 = statusRank(o1.status);
        int groupTypeRank2 = groupRank(o2.groupType());
        int statusRank2 = statusRank(o2.status);

        if (groupTypeRank1 < groupTypeRank2) {
            return -1;
        } else if (groupTypeRank1 == groupTypeRank2) {
            if (statusRank1 != statusRank2) {
                // Both ranks lie between 0 and DEFAULT_RANK, so the subtraction cannot overflow.
                return statusRank1 - statusRank2;
            } else {
                // items without a time limit come first
                if (o1.timeLimit.isEmpty() != o2.timeLimit.isEmpty()) {
                    return o1.timeLimit.isEmpty() ? -1 : 1;
                }
            }
        } else {
            return 1;
        }

        // Reached only when group, status and time-limit presence all tie.
        return 0;
    }
}

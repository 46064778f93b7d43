/*
 * Implements the "All" filter: every item is shown, and indexList maps each shown position to its
 * position in the source list.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 任务包采集列表,"全部"分类
 */

public class GTCategoryAllHandler extends GTAbstractAreaListCategoryHandler {
    public GTCategoryAllHandler(Context context) {
        super(context);
        title = "全部";
    }

    @Override
    public ArrayList<GTAreaPicListModel> packDataFromPackdata(ArrayList<GTAreaPicListModel> packDataList) {
        indexList.clear();

        if (logEvent) {
            // 全部
            MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_PHOTOLIST_FILTER", "1");
        }

        // presentList is a new list, so later changes to it leave packDataList untouched.
        ArrayList<GTAreaPicListModel> presentList = new ArrayList<>();
        presentList.addAll(packDataList);
        // The mapping is the identity, e.g. three items give indexList [0, 1, 2]; an empty input
        // gives two empty lists.
        for (int i = 0; i < packDataList.size(); i++) {
            indexList.add(i);
        }
        return presentList;
    }
}

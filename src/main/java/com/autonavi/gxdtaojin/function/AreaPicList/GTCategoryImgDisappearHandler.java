/*
 * Implements the lost-picture filter. It keeps only items whose picture path is empty or names no
 * existing file, and records each kept item's source position in indexList.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 任务包采集列表，"图片丢失"分类
 */

public class GTCategoryImgDisappearHandler extends GTAbstractAreaListCategoryHandler {
    public GTCategoryImgDisappearHandler(Context context) {
        super(context);
        title = "图片丢失";
    }

    @Override
    public ArrayList<GTAreaPicListModel> packDataFromPackdata(ArrayList<GTAreaPicListModel> packDataList) {
        if (logEvent) {
            MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_PHOTOLIST_FILTER", "4");
        }

        // indexList is cleared first so positions from an earlier filter run do not mix in.
        indexList.clear();
        ArrayList<GTAreaPicListModel> presentList = new ArrayList<>();

        for (int i = 0; i < packDataList.size(); i++) {
            GTAreaPicListModel picListModel = packDataList.get(i);
            String pic = picListModel.pic_path;
            // The file check runs for each item. E.g. with items 0 to 3 where only 1 and 3 lack
            // their file, presentList holds those two items and indexList becomes [1, 3].
            if (TextUtils.isEmpty(pic) || !(new File(pic).exists())) {// 丢失的图片
                presentList.add(picListModel);
                indexList.add(i);
            }
        }
        return presentList;
    }
}

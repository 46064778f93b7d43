package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import java.util.List;

import unnamed.ListRow;
import unnamed.SortItem;

/**
 * <p> 用来处理我的任务信息
 */

public class CPMyTaskDataUtils {

    /**
     * Counts every row, SortItem or not, so the returned index is a position in infoList itself. A
     * SortItem whose taskId is null throws NullPointerException, and no match throws
     * DataNotFoundException.
     */
    public static int indexOfTask(String taskID, List<ListRow> infoList, String className) throws DataNotFoundException {
        int index = 0;
        SortItem itemData;
        for (ListRow row : infoList) {
            if ((row instanceof SortItem)) {
                itemData = (SortItem) row;
                if (itemData.taskId.equals(taskID)) {
                    return index;
                }
            }
            index++;
        }
        throw new DataNotFoundException(String.valueOf(taskID), className);
    }

    public static class DataNotFoundException extends Exception {
        public DataNotFoundException(String message, String className) {
            super(message + " is not found in " + className);
        }
    }
}

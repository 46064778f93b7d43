package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import java.util.List;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;

/**
 * <p> 用来处理我的任务信息
 */

public class CPMyTaskDataUtils {

    /**
     * Counts every row, CPMyTaskItemInfo or not, so the returned index is a position in infoList itself. A
     * CPMyTaskItemInfo whose taskId is null throws NullPointerException, and no match throws
     * DataNotFoundException.
     */
    public static int indexOfTask(String taskID, List<CPMyTaskBaseInfo> infoList, String className) throws DataNotFoundException {
        int index = 0;
        CPMyTaskItemInfo itemData;
        for (CPMyTaskBaseInfo row : infoList) {
            if ((row instanceof CPMyTaskItemInfo)) {
                itemData = (CPMyTaskItemInfo) row;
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

/*
 * Removes all local data of one indoor task by its id.
 */
package com.autonavi.gxdtaojin.function.indoortask.utils;

import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;

import java.io.File;

/**
 * 室内任务相关工具类
 */
public class IndoorTaskUtils {


    /**
     * Removes the pack records and the task record from the database first, then the task's image
     * folder under the indoor image root; an exception while deleting the folder is printed and
     * ignored.
     */
    public static void deleteTaskInfo(String task_id) {
        IndoorTaskPackDataManager.getInstance().delIndoorTaskDataByTaskId(task_id);
        IndoorTaskDataManager.getInstance().delIndoorTaskDataById(task_id);
        try
        {
            String folderPath = GlobalValue.getInstance().getIndoorRootPathImage() +task_id + File.separator;
            FileUtil.delFolder(folderPath);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	

}

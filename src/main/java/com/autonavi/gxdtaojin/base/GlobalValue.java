/*
 * Builds the photo directory paths for each kind of task by joining PathUtil.getFilesDir() with a
 * CPConst sub-path through dir(). The lazily created singleton holds no state, so every getter
 * recomputes its path on each call. The indoor per-point paths build on getIndoorRootPathImage(),
 * so they inherit its trailing separator.
 */
package com.autonavi.gxdtaojin.base;

import com.alsavio.basic.utils.PathUtil;
import com.autonavi.gxdtaojin.application.CPConst;

import java.io.File;

/**
 * 全局路径：各类任务照片的存放目录，都在 files 目录（外部存储挂载时优先外部）之下。
 * Every path returned ends with a separator, so a task id or file name can be appended directly.
 */
public class GlobalValue {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads only a fully
     * constructed instance.
     */
    private static volatile GlobalValue instance;

    public static GlobalValue getInstance() {
        if (instance == null) {
            synchronized (GlobalValue.class) {
                if (instance == null) {
                    instance = new GlobalValue();
                }
            }
        }
        return instance;
    }

    private static String dir(String path) {
        String dir = PathUtil.getFilesDir() + path;
        // Adds a separator only when missing: a joined path ending in "Image" becomes "Image/",
        // while one already ending in "/" is returned unchanged, so no doubled separator appears.
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    /** 普通采集照片目录 */
    public String getRootPathImage() {
        return dir(CPConst.GXDTAOJIN_IMAGE_PATH);
    }

    /** 道路任务照片目录 */
    public String getPoiRoadRootPathImage() {
        return dir(CPConst.GXDTAOJIN_IMAGE_POIROAD_PATH);
    }

    /** 室内任务照片目录 */
    public String getIndoorRootPathImage() {
        return dir(CPConst.GXDTAOJIN_IMAGE_INDOOR_PATH);
    }

    /** 悬赏（区域）任务照片目录 */
    public String getXuanshangRootPathImage() {
        return dir(CPConst.GXDTAOJIN_IMAGE_XUANSHANG_PATH);
    }

    /** 编辑任务照片缓存目录 */
    public String getEditTaskRootPathImage() {
        return dir(CPConst.GXDTAOJIN_IMAGE_EDITTASK_PATH);
    }

    /**
     * 室内任务某楼层某点位的照片目录，例如 .../Image_Indoor/taskId/floor/markerId/
     */
    public String getIndoorTaskPoiPath(String taskId, String floorNum, String markerId) {
        // The parts are joined as given, with no checks. A null taskId puts the text "null" into
        // the path.
        return getIndoorRootPathImage() + taskId + File.separator + floorNum + File.separator
                + markerId + File.separator;
    }

    /**
     * 点位目录下名为 name 的照片目录
     */
    public String getIndoorPoiTaskPathImage(String taskId, String floorNum, String markerId, String name) {
        return getIndoorTaskPoiPath(taskId, floorNum, markerId) + name + File.separator;
    }
}

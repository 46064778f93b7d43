/*
 * Gives callers one shared object that turns PoiRoadCheckInfo objects into PoiRoadCheckSql rows
 * for PoiRoadCheckDAO and back. Calls run on the caller's thread and catch exceptions, printing
 * them and returning null or -1. The exceptions are deleteData, which queues its delete on a
 * concurrent thread, and getDatas, which lets DAO exceptions reach the caller.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.alsavio.gxddb.dao.DAOFactoryImpl;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.List;

public class PoiRoadCheckManager {
    private static PoiRoadCheckManager instance = new PoiRoadCheckManager();
    private final PoiRoadCheckDAO dao = DAOFactoryImpl.getInstance().buildDAO(PoiRoadCheckDAO.class);

    private PoiRoadCheckManager() {
    }

    public static PoiRoadCheckManager getInstance() {
        return instance;
    }

    public void deleteAllData() {
        try {
            this.dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The try covers only the queueing. The delete runs later on another thread, so rows may
     * remain after this returns, and exceptions thrown by the delete are not caught here.
     */
    public void deleteData( final String taskId, final long time) {
        try {
            ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(new Runnable() {
                @Override
                public void run() {
                    dao.deleteDataByLastTime(taskId, time);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteDataByPicId( final String picId) {
        try {
            this.dao.deleteDataByPictureId(picId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PoiRoadCheckInfo getDataByPicId( final String picId) {
        try {
            PoiRoadCheckSql item = this.dao.queryData(picId);
            return new PoiRoadCheckInfo(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<PoiRoadCheckInfo> getDatas(String taskId) {
        ArrayList<PoiRoadCheckInfo> retQuests = new ArrayList();
        List<PoiRoadCheckSql> cookieItems = this.dao.queryDatas(taskId);
        // Null from the DAO gives null, while an empty list gives an empty ArrayList.
        if (cookieItems == null) {
            return null;
        }
        for (PoiRoadCheckSql item : cookieItems) {
            PoiRoadCheckInfo taskInfo = new PoiRoadCheckInfo(item);
            retQuests.add(taskInfo);
        }
        return retQuests;
    }

    public long insertData(PoiRoadCheckInfo taskInfo) {
        try {
            PoiRoadCheckSql sqlData = taskInfo.generateSqlInfo();

            return this.dao.insertData(sqlData);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a failed conversion or insert.
            return -1;
        }
    }

}

/*
 * Process-wide singleton that wraps a PoiRoadCheckDAO and converts between its PoiRoadCheckSql
 * rows and CheckItem2 objects. Most methods catch any exception, print it and return null, -1 or
 * nothing, so callers see no failure beyond those values. findByTaskId does not catch, so DAO
 * errors reach the caller. updateInBackground hands its delete to ThreadDispatcher2's concurrent
 * executor and returns before the delete runs.
 */
package unnamed;

import com.alsavio.gxddb.dao.DAOFactoryImpl;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckDAO;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckSql;

import java.util.ArrayList;
import java.util.List;

/**
 * Poi点确认图片管理器。
 */
public class RegionPoiManager {

    /**
     * Resolved when the singleton is created at class load.
     */
    public final PoiRoadCheckDAO dao = DAOFactoryImpl.getInstance().buildDAO(PoiRoadCheckDAO.class);

    /**
     * Created during class initialization, which is also when the dao field initializer above
     * runs.
     */
    public static RegionPoiManager instance = new RegionPoiManager();

    public static RegionPoiManager getInstance() {
        return instance;
    }

    public void clearAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Runnable's own exceptions are not caught by this try; it only covers submitting the
     * task.
     */
    public void updateInBackground(final String taskId, final long time) {
        try {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    dao.deleteDataByLastTime(taskId, time);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteByPictureId(final String pictureId) {
        try {
            dao.deleteDataByPictureId(pictureId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public CheckItem2 findByPictureId(final String pictureId) {
        try {
            PoiRoadCheckSql poiRoadCheckSql = dao.queryData(pictureId);
            return new CheckItem2(poiRoadCheckSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<CheckItem2> findByTaskId(String taskId) {
        ArrayList<CheckItem2> checkItems = new ArrayList<>();
        List<PoiRoadCheckSql> poiRoadCheckSqlList = dao.queryDatas(taskId);
        // A null DAO result returns null, while an empty DAO list returns an empty list.
        if(poiRoadCheckSqlList == null) {
            return null;
        }
        for (PoiRoadCheckSql sql : poiRoadCheckSqlList) {
            checkItems.add(new CheckItem2(sql));
        }
        return checkItems;
    }

    /**
     * Returns the DAO's insert result, or -1 when conversion or insertion throws.
     */
    public long insert(CheckItem2 item) {
        try {
            return dao.insertData(item.toSql());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}

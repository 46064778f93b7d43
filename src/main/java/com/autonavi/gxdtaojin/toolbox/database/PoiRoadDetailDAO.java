/*
 * Builds SQL where clauses for poi_road_detail and runs them through BaseDAO's delete, update,
 * count, insert and query helpers. Every string value goes through quote before it is
 * concatenated. The count and list queries also restrict rows to the user id from GlobalCacheKt,
 * read at call time. The picture-level delete, query and update and the task-level delete match on
 * task and picture id alone.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class PoiRoadDetailDAO extends BaseDAO {
    public PoiRoadDetailDAO(BaseDBTable table) {
        super(table);
    }

    /**
     * Escapes and single-quotes a value for SQLite, doubling inner quotes, so a'b becomes 'a''b'.
     * String.valueOf turns null into the text null, so a null id matches the string null rather
     * than SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void deleteAll() {
        delete(null);
    }

    public void deleteDataByPicId( final String taskId ,final  String picId) {
        String whereClause = PoiRoadDetailColumn.PICTURE_ID + " = " + quote(picId) + " AND " +PoiRoadDetailColumn.TASK_ID+ " = " + quote(taskId);
        delete(whereClause);
    }

    /**
     * Removes the task's rows for every user, since no user id is added to the clause.
     */
    public void deleteDataByTaskId(final String taskId) {
        String whereClause =  PoiRoadDetailColumn.TASK_ID+ " = " + quote(taskId);
        delete(whereClause);
    }

    public int getCountByTaskId(final String taskId) {
        String whereClause = PoiRoadDetailColumn.TASK_ID + " = " + quote(taskId)
                + " AND " + PoiRoadDetailColumn.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId);
        return querySumCount(whereClause);
    }

    public int getUnSubmitCountByTaskId(final String taskId) {
        String whereClause = PoiRoadDetailColumn.TASK_ID + " = " + quote(taskId)
                + " AND " + PoiRoadDetailColumn.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId)
                + " AND " + PoiRoadDetailColumn.IS_SUBMITTED + " = 0";
        return querySumCount(whereClause);
    }

    public long insertData(PoiRoadDetailSql sqlInfo) {
        ContentValues values = new ContentValues();
        // ORMUtil fills values from the fields of sqlInfo's runtime class, and mInsert.insert's
        // result is returned unchanged.
        ORMUtil.getInstance().ormInsert(sqlInfo.getClass(), sqlInfo, values);
        return mInsert.insert(values);
    }

    public PoiRoadDetailSql queryData( final String taskId, final String picId) {
        String whereClause = PoiRoadDetailColumn.PICTURE_ID + " = " + quote(picId) + " AND " +PoiRoadDetailColumn.TASK_ID+ " = " + quote(taskId);
        return mQuery.query(null, whereClause, null, null, null, PoiRoadDetailSql.class);
    }


    public List<PoiRoadDetailSql> queryDatas( final String taskId) {
        String whereClause = PoiRoadDetailColumn.TASK_ID + " = " + quote(taskId)
                + " AND " + PoiRoadDetailColumn.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId);
        return mQuery.queryAll(null, whereClause, null, null, null, PoiRoadDetailSql.class);
    }

    /**
     * The limit is 1 and rows are ordered by rowid descending, so the most recently inserted row
     * is returned.
     */
    public PoiRoadDetailSql queryLastData( final String taskId) {
        String mUserId = GlobalCacheKt.getUserInfo().mUserId;
        return mQuery.query(null,PoiRoadDetailColumn.TASK_ID+ " = " + quote(taskId) + " and "+PoiRoadDetailColumn.USER_ID+ " = " + quote(mUserId), null, "rowid DESC","1", PoiRoadDetailSql.class);
    }

    public List<PoiRoadDetailSql> queryUnSubmittedDataList( final String taskId) {
        String whereClause = PoiRoadDetailColumn.TASK_ID + " = " + quote(taskId)
                + " AND " + PoiRoadDetailColumn.USER_ID + " = " + quote(GlobalCacheKt.getUserInfo().mUserId)
                + " AND " + PoiRoadDetailColumn.IS_SUBMITTED + " = 0" ;
        return mQuery.queryAll(null, whereClause, null, null, null,PoiRoadDetailSql.class);
    }

    public int updateDataByPicId(PoiRoadDetailSql sqlInfo) {
        String taskId = sqlInfo.mTaskId;
        // The row is matched by the picture id and task id carried in sqlInfo, so both fields must
        // be set; toValues supplies the new column values.
        String whereClause = PoiRoadDetailColumn.PICTURE_ID + " = " + quote(sqlInfo.mPictureId) + " AND " +PoiRoadDetailColumn.TASK_ID+ " = " + quote(taskId);
        return update(whereClause, sqlInfo.toValues());
    }

}

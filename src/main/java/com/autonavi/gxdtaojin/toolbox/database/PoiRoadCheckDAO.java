/*
 * Builds quoted where clauses over the POI road check table and runs them through the base DAO
 * helpers. Lookups, updates and deletes by picture id match on that id alone. The task-wide list
 * and the time-based delete also restrict to the current user's id from the global cache.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import java.util.List;

public class PoiRoadCheckDAO extends BaseDAO {
    public PoiRoadCheckDAO(BaseDBTable table) {
        super(table);
    }


    public void deleteAll() {

        delete(null);
    }

    /**
     * Quotes the value and doubles any single quote inside it, so each string enters the clause as
     * one SQL literal.
     */
    private static String quote(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void deleteDataByPictureId(String picture_id) {

        StringBuilder builder = new StringBuilder();
        builder.append(PoiRoadCheckColumn.PICTURE_ID).append(" = ")
                .append(quote(picture_id));

        delete(builder.toString());
    }

    /**
     * 清除lastTime前的数据
     */
    public void deleteDataByLastTime(String task_id, long last_time) {

        // The bound is inclusive: with last_time 1000, rows shot at 999 or 1000 are removed and
        // 1001 stays. The number is quoted by hand rather than through quote; the LONG column has
        // numeric affinity in SQLite, so the quoted text is compared as a number.
        StringBuilder builder = new StringBuilder();
        builder.append(PoiRoadCheckColumn.TASK_ID).append(" = ")
                .append(quote(task_id));
        builder.append(" AND ").append(PoiRoadCheckColumn.SHOOT_TIME).append(" <= '")
                .append(last_time).append("'");
        builder.append(" AND ").append(PoiRoadCheckColumn.USER_ID).append(" = ")
                .append(quote(GlobalCacheKt.getUserInfo().mUserId));

        delete(builder.toString());
    }

    /**
     * Copies the fields of the object's runtime class into ContentValues through ORMUtil and
     * returns what the base insert returns.
     */
    public long insertData(PoiRoadCheckSql info) {
        ContentValues values = new ContentValues();
        ORMUtil.getInstance().ormInsert(info.getClass(), info, values);

        return mInsert.insert(values);
    }


    /**
     * Applies values to every row with this picture id, whatever its task or user.
     */
    public int updateByPictureId(String picture_id, ContentValues values) {
        StringBuilder builder = new StringBuilder();
        builder.append(PoiRoadCheckColumn.PICTURE_ID).append(" = ")
                .append(quote(picture_id));

        return update(builder.toString(), values);
    }

    public PoiRoadCheckSql queryData(String picture_id) {
        StringBuilder builder = new StringBuilder();
        builder.append(PoiRoadCheckColumn.PICTURE_ID).append(" = ")
                .append(quote(picture_id));

        return mQuery.query(null, builder.toString(), null, null,
                null, PoiRoadCheckSql.class);
    }


    /**
     * Lists the task's rows for the current user only, through the base queryAll with no further
     * conditions.
     */
    public List<PoiRoadCheckSql> queryDatas(String task_id) {
        StringBuilder builder = new StringBuilder();
        builder.append(PoiRoadCheckColumn.TASK_ID).append(" = ")
                .append(quote(task_id)).append(" AND ")
                .append(PoiRoadCheckColumn.USER_ID).append(" = ")
                .append(quote(GlobalCacheKt.getUserInfo().mUserId));
        return mQuery.queryAll(null, builder.toString(), null, null,
                null, PoiRoadCheckSql.class);
    }
}

/*
 * Reads and writes POI road check rows through BaseDao: each method builds a raw selection string
 * with escaped ids, or fills ContentValues, and hands it to the inherited update, delete, writer
 * or reader.
 */
package unnamed;

import android.content.ContentValues;

import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckSql;

import java.util.List;

public class PoiRoadCheckDao extends BaseDao {

    public PoiRoadCheckDao(DbTable table) {
        super(table);
    }

    // Escapes single quotes so a value cannot break out of its SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public int updateByPictureId(String pictureId, ContentValues values) {
        return update("pic_id = '" + escapeSql(pictureId) + "'", values);
    }

    public void deleteAll() {
        delete(null);
    }

    public void deleteByTaskBefore(String taskId, long beforeTimestamp) {
        // A row is deleted only when its task, the current user's id and a shoot_time at or before
        // the cutoff all match; the user id is fetched from UserInfoManager on each call and is
        // not escaped.
        String selection = "task_id = '" + escapeSql(taskId) + "' AND shoot_time <= '" + beforeTimestamp + "' AND user_id = '" + UserInfoManager.getInstance().getUserId() + "'";
        delete(selection);
    }

    public void deleteByPictureId(String pictureId) {
        String selection = "pic_id = '" + escapeSql(pictureId) + "'";
        delete(selection);
    }

    public long insert(PoiRoadCheckSql record) {
        ContentValues values = new ContentValues();
        // Values come from the record's runtime class through CursorMapper; the result is whatever
        // writer.insert returns.
        CursorMapper.getInstance().fillValues(record.getClass(), record, values);
        return writer.insert(values);
    }

    public PoiRoadCheckSql queryByPictureId(String pictureId) {
        // Unlike queryByTaskId, no user filter is applied, and only the first matching row is
        // returned.
        String selection = "pic_id = '" + escapeSql(pictureId) + "'";
        return reader.queryFirst(null, selection, null, null, null, PoiRoadCheckSql.class);
    }

    public List<PoiRoadCheckSql> queryByTaskId(String taskId) {
        // Restricted to the current user, so the same task id yields different rows per signed-in
        // user.
        String selection = "task_id = '" + escapeSql(taskId) + "' AND user_id = '" + UserInfoManager.getInstance().getUserId() + "'";
        return reader.queryList(null, selection, null, null, null, PoiRoadCheckSql.class);
    }
}

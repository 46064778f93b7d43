/*
 * Reads, writes and deletes UserCaptureTrackSqlInfo rows through the reader and writer inherited
 * from BaseDao. Where clauses are built by string concatenation, and each string value passes
 * through escapeSql first. Queries and deletes by task also keep only rows of the user id
 * currently held by UserInfoManager.
 */
package unnamed;

import android.content.ContentValues;

import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackSqlInfo;

import java.util.List;

public class CaptureTrackDao extends BaseDao {

	public CaptureTrackDao(DbTable dbTable) {
		super(dbTable);
	}

	// 转义单引号，避免拼接SQL时被注入
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted SQL literal: a'b becomes
		// a''b. Null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 插入一条数据
	 */
	public long insert(final UserCaptureTrackSqlInfo object) {
		ContentValues values = new ContentValues();
		// CursorMapper fills the values from the object's fields, using the object's runtime
		// class.
		CursorMapper.getInstance().toContentValues(object.getClass(), object, values);
		return writer.insert(values);
	}

	/**
	 * 根据pic_id更新数据
	 * 
	 * @param picId
	 */
	public int updateByPictureId(final String picId, final ContentValues values) {
		String whereClause = "pic_id = '" + escapeSql(picId) + "'";
		return update(whereClause, values);
	}

	/**
	 * 根据pic_id查询拍摄轨迹
	 * 
	 * @param picId
	 */
	public UserCaptureTrackSqlInfo queryByPictureId(final String picId) {
		String selection = "pic_id = '" + escapeSql(picId) + "'";
		return reader.queryFirst(null, selection, null, null, null,
				UserCaptureTrackSqlInfo.class);
	}

	/**
	 * 查询当前用户指定任务id的拍摄轨迹
	 * 
	 * @param taskId
	 */
	public List<UserCaptureTrackSqlInfo> queryByTaskId(final String taskId) {
		String selection = "task_id = '" + escapeSql(taskId) + "' AND "
				+ "user_id = '" + escapeSql(UserInfoManager.getInstance().getUserInfoId())
				+ "'";
		return reader.queryList(null, selection, null, null, null,
				UserCaptureTrackSqlInfo.class);
	}

	public void deleteAll() {
		// Passes no where clause, so the filtering is left entirely to BaseDao.delete.
		delete(null);
	}
	
	public void deleteByPictureId(String picId) {
		String whereClause = "pic_id = '" + escapeSql(picId) + "'";
		delete(whereClause);
	}
	
	public void deleteByTaskBefore(String taskId, long shootTime) {
		// Matches rows of this task and of the current user whose shoot_time is at or before
		// shootTime.
		String whereClause = "task_id = '" + escapeSql(taskId) + "' AND " 
				+ "shoot_time <= '" + shootTime + "' AND "
				+ "user_id = '" 
				+ escapeSql(UserInfoManager.getInstance().getUserInfoId()) + "'";
		delete(whereClause);
	}
}

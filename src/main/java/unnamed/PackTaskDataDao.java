/*
 * Data access for rows keyed by pic_id and task_id. Each method builds a quoted where clause from
 * escaped arguments and hands it to the inherited insert, update, delete or query helpers. Lookups
 * by task id alone are also limited to the user id that UserInfoManager returns at call time.
 */
package unnamed;

import android.content.ContentValues;

import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import com.autonavi.gxdtaojin.toolbox.database.PackTaskDataSqlInfo;

import java.util.List;

public class PackTaskDataDao extends BaseDAO {

	public PackTaskDataDao(BaseDBTable table) {
		super(table);
	}

	// Doubles single quotes so a value cannot break out of its SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public long insert(PackTaskDataSqlInfo info) {
		ContentValues cv = new ContentValues();
		// ORMUtil copies the info object's mapped fields into the ContentValues, so the inserted
		// columns follow that class's mapping.
		ORMUtil.getInstance().ormInsert(info.getClass(), info, cv);
		return mInsert.insert(cv);
	}

	public int updateRecord(PackTaskDataSqlInfo info) {
		String where = String.format("pic_id = '%s' AND task_id = '%s'", escape(info.mPictureId), escape(info.mTaskId));
		// Unlike insert, the update takes its columns from info.toValues(), while the where clause
		// comes from the same object's picture and task ids.
		ContentValues cv = info.toValues();
		return update(where, cv);
	}

	public void deleteByTaskAndPicture(String taskId, String pictureId) {
		String where = String.format("pic_id = '%s' AND task_id = '%s'", escape(pictureId), escape(taskId));
		delete(where);
	}

	public void deleteByTaskId(String taskId) {
		String where = String.format("task_id = '%s'", escape(taskId));
		delete(where);
	}

	public void deleteAll() {
		delete(null);
	}

	public PackTaskDataSqlInfo findByTaskAndPicture(String taskId, String pictureId) {
		// This lookup is not limited to the current user, unlike the task-only lookups below.
		String where = String.format("pic_id = '%s' AND task_id = '%s'", escape(pictureId), escape(taskId));
		return mQuery.query(null, where, null, null, null, PackTaskDataSqlInfo.class);
	}

	public int countForCurrentUser(String taskId) {
		String where = String.format("task_id = '%s' AND user_id = '%s'", escape(taskId), escape(UserInfoManager.getInstance().getUserInfoId()));
		return querySumCount(where);
	}

	public List<PackTaskDataSqlInfo> findAllByTaskId(String taskId) {
		String where = String.format("task_id = '%s' AND user_id = '%s'", escape(taskId), escape(UserInfoManager.getInstance().getUserInfoId()));
		return mQuery.queryAll(null, where, null, null, null, PackTaskDataSqlInfo.class);
	}

	public PackTaskDataSqlInfo findFirstByTaskId(String taskId) {
		String where = String.format("task_id = '%s' and user_id = '%s'",
				escape(taskId),
				escape(UserInfoManager.getInstance().getUserInfoId()));
		// The clause is the same as in findAllByTaskId, with "1" passed in the fifth argument
		// position of query.
		return mQuery.query(null, where, null, null, "1", PackTaskDataSqlInfo.class);
	}

}

package com.autonavi.gxdtaojin.query;

import android.database.Cursor;

import com.alsavio.gxddb.orm.ORMUtil;
import com.autonavi.gxdtaojin.database.BaseDAO;
import com.autonavi.gxdtaojin.database.Query;
import com.autonavi.gxdtaojin.model.PoiItem2;

/**
 * The first row of task_data_list that matched, as a PoiItem2, or null when none did.
 */
public class TaskDataQuery extends Query {

	public TaskDataQuery(BaseDAO mBaseDAO) {
		super(mBaseDAO);
	}

	@Override
	public Object warpData(Cursor cursor) {
		if (!cursor.moveToFirst()) {
			return null;
		}
		return ORMUtil.getInstance().ormQuery(PoiItem2.class, cursor);
	}
}

/*
 * Turns a query cursor into a list of PoiItem2 objects. It reads each row through the shared ORM
 * mapper.
 */
package com.autonavi.gxdtaojin.query;

import android.database.Cursor;

import com.alsavio.gxddb.orm.ORMUtil;
import com.autonavi.gxdtaojin.database.BaseDAO;
import com.autonavi.gxdtaojin.database.Query;
import com.autonavi.gxdtaojin.model.PoiItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row of task_data_list that matched, as PoiItem2s in cursor order.
 */
public class TaskDataListQuery extends Query {

	public TaskDataListQuery(BaseDAO mBaseDAO) {
		super(mBaseDAO);
	}

	@Override
	public Object warpData(Cursor cursor) {
		List<PoiItem2> list = new ArrayList<PoiItem2>();
		// moveToNext starts from the cursor's current position. A fresh cursor sits before the
		// first row, so every row is read. An empty result gives an empty list, never null.
		while (cursor.moveToNext()) {
			list.add(ORMUtil.getInstance().ormQuery(PoiItem2.class, cursor));
		}
		return list;
	}
}

/*
 * Checks whether a SQLite table has a given column by reading the column names of a query that
 * returns no rows.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {

	public static boolean isColumnExist(SQLiteDatabase db, String table, String column) {
		boolean isColumn = false;
		// Query only the column layout, no rows
		Cursor cursor = null;
		try {
			// The table name is joined into the SQL text; a missing table makes rawQuery throw,
			// which is caught, so the result stays false.
			cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
			// getColumnIndex returns -1 when the name is absent.
			if (cursor != null && cursor.getColumnIndex(column) != -1) {
				isColumn = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return isColumn;
	}
}

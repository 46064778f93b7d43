/*
 * Rebuilds area_get_task_list for databases upgrading from version 12 and splits each row's road
 * list in two. The old table is renamed to a temporary name and a new table is created from
 * annotated column constants. Rows are copied across, with roads whose id contains "_addroad"
 * moved into added_list, and then the temporary table is dropped, all inside one transaction.
 * Afterwards a column is added to poi_road_task outside that transaction.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTask_Column;
import com.alsavio.gxddb.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GTDatabaseUpgradeTo350 extends GTDatabaseUpgradeBase{
	public GTDatabaseUpgradeTo350(){
		// Runs when oldVersion is at most 12 and newVersion is above 12.
		preVersion=12;
	}
	
	@Override
	public void exeUpgrade(SQLiteDatabase db) {			
		
		/*
		 * start备份area_get_task_list表的数据到area_get_task_list_temp，然后修改area_get_task_list表
		 */
		String tempTable = "area_get_task_list";
		tempTable += "_temp";
		
		// Rename, create, copy and drop commit together. An exception anywhere skips
		// setTransactionSuccessful, so endTransaction rolls all of them back and leaves the old
		// table as it was.
		db.beginTransaction();
		try {
		
			String renameTableSql = "ALTER TABLE area_get_task_list RENAME TO " + tempTable;
			db.execSQL(renameTableSql);
			
			//创建area_get_task_list表
			String tableSql = buildCreateTableSql();
			db.execSQL(tableSql);
			
			Cursor cursor = db.query(tempTable,
					null, null, null, null, null, null);
			// Returning here also skips setTransactionSuccessful, so the finally block rolls back
			// the rename and the create.
			if (cursor == null) return;
			// One ContentValues is reused for every row. Each pass puts all eight keys again, so
			// no value carries over from the previous row.
			ContentValues value = new ContentValues();
			
			try {
			while (cursor.moveToNext()) {
				String roadListJson = cursor.getString(cursor.getColumnIndex("road_list"));
				// 原数据为空或解析失败时写入空串
				String newRoadListJson = "";
				String addedListJson = "";
				if (roadListJson != null) {
					try {
						ArrayList<CPPolyline> roadArray = new ArrayList<CPPolyline>();
						ArrayList<CPPolyline> addroadArray = new ArrayList<CPPolyline>();
						JSONArray jsonArray = new JSONArray(roadListJson);
						int len = jsonArray.length();
						for(int i = 0; i < len; i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							// Each array element wraps its polyline JSON under the key road_list;
							// optString gives an empty string when the key is absent.
							String polylineJsonStr = jsonObject.optString("road_list");
							CPPolyline polyline = new CPPolyline(polylineJsonStr);
							// For example, an id "r7_addroad" becomes "r7" and goes to the added
							// list. An id without the suffix, or an empty id, stays in the road
							// list.
							if (!TextUtils.isEmpty(polyline.getRoadId()) && polyline.getRoadId().contains("_addroad")) {
								polyline.setRoadId(polyline.getRoadId().replace("_addroad", ""));
								addroadArray.add(polyline);
							} else {
								roadArray.add(polyline);
							}
						}
						
						// Kept roads are written back in the same single-key object shape, so
						// road_list keeps its old format but no longer holds the added roads.
						JSONArray roadAllJsonArray = new JSONArray();
						for(CPPolyline polyline : roadArray) {
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("road_list", polyline.getJSonPolyline());
							roadAllJsonArray.put(jsonObject);
						}
						newRoadListJson = roadAllJsonArray.toString();
						
						JSONArray addedAllJsonArray = new JSONArray();
						for(CPPolyline polyline : addroadArray) {
							JSONObject jsonObject = new JSONObject();
							// Added roads are stored under the key added_list instead of
							// road_list.
							jsonObject.put("added_list", polyline.getJSonPolyline());
							addedAllJsonArray.put(jsonObject);
						}
						addedListJson = addedAllJsonArray.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				value.put("road_list", newRoadListJson);
				value.put("added_list", addedListJson);
				value.put("task_id", cursor.getString(cursor.getColumnIndex("task_id")));
				value.put("user_id", cursor.getString(cursor.getColumnIndex("user_id")));
				value.put("area_id", cursor.getString(cursor.getColumnIndex("area_id")));
				value.put("area_info", cursor.getString(cursor.getColumnIndex("area_info")));
				value.put("bad_list", cursor.getString(cursor.getColumnIndex("bad_list")));
				value.put("road_check_info", cursor.getString(cursor.getColumnIndex("road_check_info")));
				// Only these eight columns are copied into the new table; other columns of the old
				// table are not carried over.
				db.insert("area_get_task_list", null, value);
			}
			} finally {
				cursor.close();
			}
			// Dropped only after every row has been copied, and still inside the transaction.
			db.execSQL("DROP TABLE " + tempTable);
			
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		// Runs whether or not the migration above committed. An error, such as the column already
		// existing, is printed and ignored.
		try{
			db.execSQL("alter table poi_road_task add finished_list text");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建建表语句
	 * @return	建表语句 
	 */
	private String buildCreateTableSql() {
		// getFields returns only public fields, including inherited ones. Each field annotated
		// with Column contributes one column definition.
		Field[] fields = AreaGetTask_Column.class.getFields();

		StringBuilder tableSql = new StringBuilder();
		tableSql.append(" CREATE TABLE IF NOT EXISTS ");
		tableSql.append("area_get_task_list");
		tableSql.append("(");	
		
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					// The field's value gives the column name and defineType gives its type. For
					// example, a field holding task_id with type TEXT appends "task_id TEXT,".
					tableSql.append(field.get(AreaGetTask_Column.class).toString());
					tableSql.append(" ");
					tableSql.append(column.defineType());
					tableSql.append(",");
				}
			}
			
			// Removes the last character, which after the loop is the comma after the final
			// column, so "(a TEXT,b TEXT," becomes "(a TEXT,b TEXT".
			if (fields.length > 0) {
				// 删除多余的","
				tableSql.deleteCharAt(tableSql.length() - 1);
			}
		} catch (Exception e) {}
		
		// A reflection error is swallowed, so the statement is closed with whatever columns were
		// appended before the error.
		tableSql.append(");");
		return tableSql.toString();
	}
}

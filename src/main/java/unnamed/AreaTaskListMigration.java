/*
 * Rebuilds the area_get_task_list table from the AreaTaskList column definitions and copies every
 * old row into it, splitting each stored road list into ordinary roads and supplementary roads
 * whose ids carry IntentKeys.ADD_ROAD_SUFFIX. runMigration calls migrateRoadList, which renames
 * the old table, creates the new one from buildCreateTableSql, rewrites each row and drops the
 * renamed copy, all inside one transaction. A column add on poi_road_task follows outside that
 * transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.alsavio.gxddb.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaTaskListMigration extends VersionedMigration {
    @Override
    public void runMigration(SQLiteDatabase db) {
        migrateRoadList(db);
    }

    public AreaTaskListMigration() {
        // Sets the inherited version field to 12 for this migration.
        version = 12;
    }

    /**
     * Builds the CREATE statement by reflection: each public field of AreaTaskList that has a
     * Column annotation contributes its value as the column name, followed by the annotation's
     * defineType, and the entries are joined with commas. Any reflection error is swallowed, and
     * the statement built so far is closed and returned.
     */
    public final String buildCreateTableSql() {
        Class clazz = AreaTaskList.class;
        final Field[] columnFields = clazz.getFields();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" CREATE TABLE IF NOT EXISTS ");
        stringBuilder.append("area_get_task_list");
        stringBuilder.append("(");

        try {
            for (Field field : columnFields) {
                field.setAccessible(true);
                Column column = field.getAnnotation(Column.class);
                if (null == column) {
                    continue;
                }
                stringBuilder.append(field.get(clazz).toString()).append(" ");
                stringBuilder.append(column.defineType());
                stringBuilder.append(",");
            }
            if (columnFields.length > 0) {
                // Removes the trailing comma after the last column.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        } catch (Exception e) {
        }

        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    public final void migrateRoadList(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            ContentValues values = null;

            // The old table is renamed before the create so that CREATE TABLE IF NOT EXISTS builds
            // the new layout instead of finding the old table under the same name.
            db.execSQL("ALTER TABLE area_get_task_list RENAME TO area_get_task_list_temp");
            db.execSQL(buildCreateTableSql());

            Cursor cursor = db.query("area_get_task_list_temp", null, null, null, null, null, null);
            // Returning here leaves the transaction unmarked, so endTransaction in the finally
            // block rolls back the rename.
            if (cursor == null) return;

            // One ContentValues is reused for every row; each row puts the same eight keys, so
            // nothing from the previous row survives.
            values = new ContentValues();

            try {
            while (cursor.moveToNext()) {

                String roadList = cursor.getString(cursor.getColumnIndex("road_list"));

                // Both outputs stay empty strings when road_list is null or its JSON fails to
                // parse before they are assigned.
                String list = "";
                String travelResult = "";
                try {

                    if (roadList != null) {
                        ArrayList<CPPolyline> roadArray = new ArrayList<CPPolyline>();
                        ArrayList<CPPolyline> addArray = new ArrayList<CPPolyline>();
                        JSONArray jsonArray = new JSONArray(roadList);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            CPPolyline subRoadList = new CPPolyline(jb.optString("road_list"));

                            // 补录道路去掉 ID 后缀后单独存入 added_list
                            if (!TextUtils.isEmpty(subRoadList.getRoadId()) && subRoadList.getRoadId().contains(IntentKeys.ADD_ROAD_SUFFIX)) {
                                // For example, a road id "r1_addroad" becomes "r1" and goes to
                                // added_list, while "r2" stays in road_list; replace strips every
                                // occurrence of the suffix.
                                subRoadList.setRoadId(subRoadList.getRoadId().replace(IntentKeys.ADD_ROAD_SUFFIX, ""));
                                addArray.add(subRoadList);
                            } else {
                                roadArray.add(subRoadList);
                            }
                        }

                        JSONArray roadJsonArray = new JSONArray();
                        for (CPPolyline poly : roadArray) {
                            JSONObject object = new JSONObject();
                            object.put("road_list", poly.getJSonPolyline());
                            roadJsonArray.put(object);
                        }

                        list = roadJsonArray.toString();

                        JSONArray jsonArray3 = new JSONArray();
                        for (CPPolyline poly : addArray) {
                            JSONObject object = new JSONObject();
                            // Supplementary roads are re-wrapped under the key added_list, so each
                            // element reads {"added_list": polyline JSON}, matching the target
                            // column's name.
                            object.put("added_list", poly.getJSonPolyline());
                            jsonArray3.put(object);
                        }

                        travelResult = jsonArray3.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                values.put("road_list", list);
                values.put("added_list", travelResult);

                values.put("task_id", cursor.getString(cursor.getColumnIndex("task_id")));
                values.put("user_id", cursor.getString(cursor.getColumnIndex("user_id")));

                values.put("area_id", cursor.getString(cursor.getColumnIndex("area_id")));
                values.put("area_info", cursor.getString(cursor.getColumnIndex("area_info")));

                values.put("bad_list", cursor.getString(cursor.getColumnIndex("bad_list")));

                values.put("road_check_info", cursor.getString(cursor.getColumnIndex("road_check_info")));


                db.insert("area_get_task_list", null, values);
            }
            } finally {
                cursor.close();
            }
            db.execSQL("DROP TABLE area_get_task_list_temp");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        try {
            // Runs after the transaction and in its own try, so a failure here, such as the column
            // already existing, neither undoes the table rebuild nor leaves the method.
            db.execSQL("alter table poi_road_task add finished_list text");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

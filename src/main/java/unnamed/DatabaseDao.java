/*
 * Runs single-table queries against the table and database supplied by the inherited config, and
 * turns cursor rows into objects. queryOne hands row conversion to the overridable parseCursor
 * hook. queryEntity and queryList create instances by reflection and let the shared CursorMapper
 * copy column values into them. Each method closes its cursor in finally and swallows exceptions,
 * returning whatever result was set before the failure.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

public class DatabaseDao extends BaseRequest {

    public DatabaseDao(BaseDao baseDao) {
        super(baseDao);
    }

    /**
     * Returns null as written, so queryOne yields null unless a subclass overrides this; the
     * caller closes the cursor afterwards, so an override must not keep it.
     */
    public Object parseCursor(Cursor cursor) {
        return null;
    }

    public Object queryOne(String[] strings, String where, String groupBy, String having, String order) {
        SQLiteDatabase db = config.getDatabase(false);
        Object t = null;
        Cursor cursor = null;
        try {
            cursor = db.query(
                    config.getTableName(),
                    strings,
                    where, null, groupBy, null, having, order
            );
            if (cursor != null) {
                t = parseCursor(cursor);
            }

        } catch (Exception e) {
            // query failures are ignored; the result stays as it was
        } finally {
            // Closing in finally releases the cursor even when parsing throws.
            if (cursor != null)
                cursor.close();
        }
        return t;
    }


    public <T> T queryEntity(String where[], String selection, String groupBy, String having, String order, Class<T> tClass) {
        SQLiteDatabase db = config.getDatabase(false);
        Cursor cursor = null;
        T t = null;
        try {
            cursor = db.query(
                    config.getTableName(),
                    where,
                    selection, null, groupBy, null, having, order
            );

            // Only the first row is mapped, and an empty result leaves t null. tClass needs an
            // accessible no-arg constructor for newInstance; otherwise the exception is caught and
            // null is returned.
            if (cursor != null && cursor.moveToFirst()) {
                t = tClass.newInstance();
                CursorMapper.getInstance().fillFromCursor(tClass, t, cursor);
            }
        } catch (Exception e) {
            System.out.println();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return t;
    }

    public <T> List<T> queryList(String[] strings, String where, String group, String selection, String order, Class<T> tClass) {

        SQLiteDatabase db = config.getDatabase(false);
        Cursor cursor = null;
        List<T> tList = null;

        try {
            cursor = db.query(
                    config.getTableName(),
                    strings,
                    where, null, group, null, selection, order
            );
            if (cursor != null) {
                // only a fully read list is returned
                List<T> items = new LinkedList<>();
                // Starting before the first row, moveToNext visits each row once, so a query with
                // no rows gives an empty list rather than null.
                while (cursor.moveToNext()) {
                    T t = tClass.newInstance();
                    CursorMapper.getInstance().fillFromCursor(tClass, t, cursor);
                    items.add(t);
                }
                tList = items;
            }

        } catch (Exception e) {
            System.out.println();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // Null when the query throws or any row fails to build or map, because tList is assigned
        // only after the loop completes.
        return tList;
    }

}

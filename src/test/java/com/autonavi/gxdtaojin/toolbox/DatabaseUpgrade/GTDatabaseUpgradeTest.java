/*
 * Writes a database at version 801 with two tables in their old shape and one row, then opens it
 * through GxdLorvarioDB, whose upgrade must bring it to DATABASE_VERSION. The row must survive
 * with the added imuExposureTime column empty. The listed imu columns and poi_road_task.max_number
 * must exist, and push_info_list must be created.
 */
package com.autonavi.gxdtaojin.toolbox.DatabaseUpgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.autonavi.gxdtaojin.toolbox.database.GxdLorvarioDB;
import com.autonavi.gxdtaojin.toolbox.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A gxdtaojin.db left by version 801, opened by the current program. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GTDatabaseUpgradeTest {

    @Test
    public void version801DatabaseKeepsItsRowsAndGainsTheNewColumnsAndTables() {
        Application app = RuntimeEnvironment.getApplication();
        // The file goes to the path the app's helper opens by DATABASE_NAME, so the helper finds
        // an existing database rather than creating one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(GxdLorvarioDB.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE poi_road_detail (_id INTEGER PRIMARY KEY, task_id TEXT)");
        old.execSQL("INSERT INTO poi_road_detail (task_id) VALUES ('t1')");
        // a table built without its last column, which the patch repairs
        old.execSQL("CREATE TABLE poi_road_task (_id INTEGER PRIMARY KEY, task_id TEXT)");
        // Stamping 801 makes the helper see an older version and upgrade it; close() releases the
        // file before the helper opens it.
        old.setVersion(801);
        old.close();

        // getWritableDatabase runs the upgrade before it returns, so the checks below see the
        // final schema.
        SQLiteDatabase db = new GxdLorvarioDB(app).getWritableDatabase();

        assertEquals(GxdLorvarioDB.DATABASE_VERSION, db.getVersion());
        try (Cursor c = db.rawQuery("SELECT task_id, imuExposureTime FROM poi_road_detail", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("t1", c.getString(0));
            // The added column holds no value for the row that existed before.
            assertTrue(c.isNull(1));
        }
        for (String col : new String[]{"imuCallbackTime", "imuCallbackTime1970", "imuFocusLength", "imuFocusLength35"}) {
            assertTrue(col, DbUtils.isColumnExist(db, "poi_road_detail", col));
        }
        assertTrue(DbUtils.isColumnExist(db, "poi_road_task", "max_number"));
        // tables the old version lacked are created
        assertTrue(tableExists(db, "push_info_list"));
    }

    /**
     * Looks the table up in sqlite_master with the name bound as a parameter; true when a row
     * comes back.
     */
    private static boolean tableExists(SQLiteDatabase db, String name) {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{name})) {
            return c.moveToFirst();
        }
    }
}

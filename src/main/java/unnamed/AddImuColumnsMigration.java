/*
 * Schema migration numbered 801 that adds five IMU columns to poi_road_detail: three LONG time
 * columns and two TEXT focal-length columns.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class AddImuColumnsMigration extends VersionedMigration {

    public AddImuColumnsMigration() {
        this.version = 801;
    }

    @Override
    public void runMigration(SQLiteDatabase db) {
        // All five ALTER statements share one try, so the first exception skips the remaining
        // columns and is only printed.
        try {
            db.execSQL("ALTER TABLE poi_road_detail ADD imuExposureTime LONG ");
            db.execSQL("ALTER TABLE poi_road_detail ADD imuCallbackTime LONG ");
            db.execSQL("ALTER TABLE poi_road_detail ADD imuCallbackTime1970 LONG ");
            db.execSQL("ALTER TABLE poi_road_detail ADD imuFocusLength TEXT ");
            db.execSQL("ALTER TABLE poi_road_detail ADD imuFocusLength35 TEXT ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

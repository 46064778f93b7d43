/*
 * Holds the app-wide Room database for SLAM records at schema version 5. It is built lazily, once,
 * with the app context and four chained migrations from version 1 upward. Callers reach the stored
 * rows through getDao.
 */
package com.alsavio.slam.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.AppContext;
import unnamed.SlamItemDao;

@Database(entities = SlamItemData.class, version = 5, exportSchema = false)
public abstract class SlamDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "slam.db";
    public static volatile SlamDatabase instance;

    public static SlamDatabase getInstance() {
        // Double-checked locking: the outer null test skips the lock once the database exists, and
        // the inner test stops two racing threads from each building one.
        if (instance == null) {
            synchronized (SlamDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                                    AppContext.getAppContext(),
                                    SlamDatabase.class,
                                    DATABASE_NAME
                            )
                            .addMigrations(new SlamMigration_1_2())
                            .addMigrations(new SlamMigration_2_3())
                            .addMigrations(new SlamMigration_3_4())
                            .addMigrations(new SlamMigration_4_5())
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SlamItemDao getDao();
}

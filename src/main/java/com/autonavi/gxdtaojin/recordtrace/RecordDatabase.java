/*
 * Gives one process-wide Room database of trace points. The database is built lazily on the first
 * getInstance call, using the application context.
 */
package com.autonavi.gxdtaojin.recordtrace;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.AppContext;
import unnamed.TraceDao;
import unnamed.TraceData;

/**
 * The track points recorded while a task form is open.
 */
@Database(entities = TraceData.class, version = 1, exportSchema = false)
public abstract class RecordDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "record_trace.db";
    public static volatile RecordDatabase instance;

    public static RecordDatabase getInstance() {
        if (instance == null) {
            synchronized (RecordDatabase.class) {
                // The second null check under the lock stops two threads that both saw null from
                // building two databases. volatile on instance lets other threads see the built
                // object.
                if (instance == null) {
                    instance = Room.databaseBuilder(AppContext.getAppContext(), RecordDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract TraceDao getTraceDao();
}

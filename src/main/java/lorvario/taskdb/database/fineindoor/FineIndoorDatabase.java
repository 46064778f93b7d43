/*
 * A Room database over four tables (tasks, photos, floors and shops), stored in the SQLite file
 * "fine_indoor_task.sqlite" and shared as one process-wide instance whose DAO accessors are the
 * entry points for all reads and writes. initialize records the context and builds the database
 * once. getInstance builds it lazily only if a context has already been recorded, and otherwise
 * returns null, so initialize has to run first. Both builders use the same file name and the same
 * 1→2 migration, so whichever path runs first yields an identical database.
 */
package lorvario.taskdb.database.fineindoor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;
import lorvario.taskdb.database.migration.FIneIndoor_Migration_1_2;

import lorvario.taskdb.database.fineindoor.dao.FineIndoorFloorDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorPhotoDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorShopDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorTaskDao;

/**
 * When version goes above 2, a matching migration must be added next to FIneIndoor_Migration_1_2
 * in both builders below, because Room fails to open an older file that has no migration path.
 */
@Database(
        entities = {
                FineIndoorTask.class,
                FineIndoorPhoto.class,
                FineIndoorFloorInfo.class,
                FineIndoorShopInfo.class
        },
        version = 2,
        exportSchema = false
)
public abstract class FineIndoorDatabase extends RoomDatabase {

    // Written only inside the two synchronized methods, which hold the class lock, so only one
    // database is ever built; readers that bypass getInstance see null until then.
    public static FineIndoorDatabase instance;

    /**
     * 获取 FineIndoor 数据库实例，尚未设置 Context 时返回 null
     */
    public synchronized static FineIndoorDatabase getInstance() {
        // Returns null when initialize has never run and no instance exists yet.
        if (instance == null && appContext != null) {
            instance = Room
                    .databaseBuilder(appContext, FineIndoorDatabase.class, "fine_indoor_task.sqlite")
                    .addMigrations(new FIneIndoor_Migration_1_2())
                    .build();
        }
        return instance;
    }

    // Holds the context from the most recent initialize call; getInstance reads it only while no
    // instance exists.
    public static Context appContext;

    /**
     * 初始化 FineIndoor 数据库
     *
     * @param context the context used to build the database
     */
    public synchronized static void initialize(@NonNull Context context) {
        appContext = context;
        // A repeat call still replaces appContext but keeps the database that was built first.
        if (instance != null) {
            return;
        }
        instance = Room
                .databaseBuilder(context, FineIndoorDatabase.class, "fine_indoor_task.sqlite")
                .addMigrations(new FIneIndoor_Migration_1_2())
                .build();
    }

    public abstract FineIndoorShopDao getShopDao();

    public abstract FineIndoorPhotoDao getPhotoDao();

    public abstract FineIndoorFloorDao getFloorDao();

    public abstract FineIndoorTaskDao getTaskDao();
}

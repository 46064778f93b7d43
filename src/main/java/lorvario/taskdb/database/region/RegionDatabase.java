package lorvario.taskdb.database.region;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import lorvario.taskdb.database.region.dao.RegionDao;
import lorvario.taskdb.database.region.dao.RegionPhotoDao;
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * Room database of the region packages: the packs, their buildings and the photos shot for them,
 * at schema version 1 with no schema JSON exported.
 */
@Database(entities = {RegionPack.class, RegionSinglePoi.class, RegionPhoto.class}, version = 1, exportSchema = false)
public abstract class RegionDatabase extends RoomDatabase {

    public static RegionDatabase instance;
    public static Context appContext;

    // Builds the database lazily from the context stored by init. Returns null if init has never
    // run.
    public static synchronized RegionDatabase getInstance() {
        if (instance == null && appContext != null) {
            instance = Room.databaseBuilder(appContext, RegionDatabase.class, "region_task.sqlite").build();
        }
        return instance;
    }

    // Stores the context even when an instance already exists. A second call never rebuilds the
    // database.
    public static synchronized void init(@NonNull Context context) {
        appContext = context;
        if (instance != null) {
            return;
        }
        instance = Room.databaseBuilder(context, RegionDatabase.class, "region_task.sqlite").build();
    }

    public abstract RegionDao getRegionDao();

    public abstract RegionSinglePoiDao getSinglePoiDao();

    public abstract RegionPhotoDao getPhotoDao();
}

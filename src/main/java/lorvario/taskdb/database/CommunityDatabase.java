/*
 * Room database for community tasks, stored in the file community_task.sqlite. It is created once
 * per process through a double-checked lazy singleton built on the application context. It
 * declares six entity classes at schema version 8 and registers one migration for each step from 1
 * to 8, so an install at any earlier version is upgraded step by step. Callers reach data only
 * through the abstract DAO getters, which Room implements.
 */
package lorvario.taskdb.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;
import lorvario.taskdb.database.migration.Migration_1_2;
import lorvario.taskdb.database.migration.Migration_2_3;
import lorvario.taskdb.database.migration.Migration_3_4;
import lorvario.taskdb.database.migration.Migration_4_5;
import lorvario.taskdb.database.migration.Migration_5_6;
import lorvario.taskdb.database.migration.Migration_6_7;
import lorvario.taskdb.database.migration.Migration_7_8;

import lorvario.taskdb.database.dao.CommunityDao;
import lorvario.taskdb.database.dao.ConfigPhotoDao;
import lorvario.taskdb.database.dao.IndividualPhotoDao;
import lorvario.taskdb.database.dao.IndividualYardPoiDao;
import lorvario.taskdb.database.dao.MarkUnableEnterDao;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.entity.IndividualPhoto;
import lorvario.taskdb.database.entity.IndividualYardPoi;
import unnamed.AppContext;
import unnamed.CommunityEntity;

/**
 * Raising the version requires adding a matching migration to the builder below; without one, Room
 * fails when opening an older database. With exportSchema false, Room writes no schema file at
 * build time.
 */
@Database(
        entities = {
                CommunityPack.class,
                Photo.class,
                SinglePoi.class,
                IndividualYardPoi.class,
                IndividualPhoto.class,
                CommunityEntity.class,
        },
        version = 8,
        exportSchema = false)
public abstract class CommunityDatabase extends RoomDatabase {
    // Marked volatile so that a thread seeing it non-null also sees the fully built database,
    // which the unlocked first check relies on.
    public static volatile CommunityDatabase instance;

    public static CommunityDatabase getInstance() {
        if (instance == null) {
            synchronized (CommunityDatabase.class) {
                if (instance == null) {
                    // Only the first caller to find it still null inside the lock builds the
                    // database; every later caller reuses that instance.
                    instance = Room.databaseBuilder(AppContext.getApplication(), CommunityDatabase.class, "community_task.sqlite")
                            .addMigrations(
                                    new Migration_1_2(),
                                    new Migration_2_3(),
                                    new Migration_3_4(),
                                    new Migration_4_5(),
                                    new Migration_5_6(),
                                    new Migration_6_7(),
                                    new Migration_7_8()
                            )
                            .build();
                }
            }
        }
        return instance;
    }

    // Only forces creation of the singleton. Room opens the file itself lazily, on first access.
    public static void init() {
        getInstance();
    }

    public abstract CommunityDao getCommunityDao();

    public abstract PhotoDao getPhotoDao();

    public abstract SinglePoiDao getSinglePoiDao();

    public abstract IndividualYardPoiDao getIndividualYardPoiDao();

    public abstract IndividualPhotoDao getIndividualPhotoDao();

    public abstract ConfigPhotoDao getConfigPhotoDao();

    public abstract MarkUnableEnterDao getMarkUnableDao();
}

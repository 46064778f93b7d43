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

import unnamed.AppContext;
import unnamed.CommunityDao;
import unnamed.CommunityEntity;
import unnamed.ConfigPhotoDao;
import unnamed.EntityDao;
import unnamed.IndividualPhoto;
import unnamed.IndividualPhotoDao;
import unnamed.IndividualYardPoi;
import unnamed.MigrationDao;
import unnamed.SinglePoiDao;
import unnamed.YardPoiDao;

/**
 * Raising version needs a matching migration in getInstance. Without one and with no destructive
 * fallback, Room fails to open an existing older file.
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
    // volatile makes a fully built instance visible to threads that skip the lock in getInstance.
    public static volatile CommunityDatabase instance;

    // The second null check inside the lock keeps two racing threads from each building a
    // database.
    public static CommunityDatabase getInstance() {
        if (instance == null) {
            synchronized (CommunityDatabase.class) {
                if (instance == null) {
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

    // Only creates the singleton early. Room opens the file on first access.
    public static void init() {
        getInstance();
    }

    /**
     * @return CommunityDao
     */
    public abstract CommunityDao getPackDao();

    /**
     * @return ConfigPhotoDao
     */
    public abstract ConfigPhotoDao getPhotoDao();

    /**
     * @return IndividualPhotoDao
     */
    public abstract IndividualPhotoDao getSinglePoiDao();

    /**
     * @return YardPoiDao
     */
    public abstract YardPoiDao getRegionDao();

    /**
     * @return EntityDao
     */
    public abstract EntityDao getEntityDao();

    /**
     * @return MigrationDao
     */
    public abstract MigrationDao getMigrationDao();

    /**
     * @return SinglePoiDao
     */
    public abstract SinglePoiDao getSyncDao();
}

/*
 * Room database storing the five listed entity tables in the file "community_task.sqlite" at
 * schema version 2, with CommunityMigration registered for upgrades. One process-wide instance is
 * created by init and then returned by getInstance, so init must run before any getInstance call,
 * or getInstance throws IllegalStateException. Room's generated subclass supplies the abstract DAO
 * getters.
 */
package lorvario.task.community.base.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import lorvario.task.community.pkg.database.entity.CommunityPack;
import lorvario.task.community.pkg.database.entity.Photo;
import lorvario.task.community.pkg.database.entity.SinglePoi;

import unnamed.CommunityMigration;
import unnamed.PhotoDao;
import unnamed.CommunityPackDao;
import unnamed.CommunityPackDao2;
import unnamed.CommunityDao;
import unnamed.ExtraDao;
import unnamed.ExtraEntityDao;
import unnamed.ExtraEntity;
import unnamed.ExtraEntityTwo;

/***
 * 数据库入口
 */
@Database(entities = { CommunityPack.class, Photo.class, SinglePoi.class,ExtraEntityTwo.class,ExtraEntity.class},
		exportSchema = false, version = 2)
public abstract class CommunityDatabase extends RoomDatabase {

	// Stays null until the first init call and is never reset afterwards.
	private static CommunityDatabase instance;

	public abstract CommunityDao getCommunityDao();

	public abstract CommunityPackDao getCommunityPackDao();

	public abstract CommunityPackDao2 getPhotoDao();

	public abstract PhotoDao getSinglePoiDao();
	public abstract ExtraDao getExtraDao();
	public abstract ExtraEntityDao getExtraEntityDao();
	public static CommunityDatabase getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"CommunityDatabase 还未初始化！ 请调用 CommunityDatabase.init(context) 进行初始化。");
		}
		return instance;
	}

	// Synchronized so two concurrent first calls build only one database; any later call returns
	// at once, so a context passed after the first is ignored.
	public static synchronized void init(@NonNull Context context) {
		if (instance != null) {
			return;
		}

		instance = Room.databaseBuilder(context, CommunityDatabase.class,
				"community_task.sqlite").addMigrations(new CommunityMigration())
				.build();
	}

}

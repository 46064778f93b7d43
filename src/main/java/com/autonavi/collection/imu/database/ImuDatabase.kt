/*
 * Holds a process-wide Room database for the listed record entities, reached through its DAO.
 * initWithRelativePath must run before requireInstance. Each call builds a new database, closes
 * the previous one and stores the path, so anyone still holding the old instance has a closed
 * database. getDatabaseFilePath turns the stored relative name into a full file path via
 * Context.getDatabasePath.
 */
package com.autonavi.collection.imu.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.AttitudeRecord
import unnamed.GpsRecord
import unnamed.ImuAccelEntity
import unnamed.ImuAttitudeEntity
import unnamed.ImuLocationEntity
import unnamed.ImuRecordEntity
import unnamed.LinearAccEntity
import unnamed.MultiEntityDao

@Database(
    entities = [
        ImuRecordEntity::class,
        LinearAccEntity::class,
        ImuAccelEntity::class,
        AttitudeRecord::class,
        GpsRecord::class,
        ImuAttitudeEntity::class,
        ImuLocationEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class ImuDatabase : RoomDatabase() {
    abstract fun getImuDao(): MultiEntityDao


    companion object {
        /**
         * Volatile so that requireInstance, which is not synchronized, sees the instance written
         * under the lock.
         */
        @Volatile private var INSTANCE: ImuDatabase? = null
        @Volatile private var databasePath: String? = null

        /**
         *    1. 初始化数据库，传入相对于 internal dir 的相对路径（不要带 'internal/dir' 前缀）
         */
        @Synchronized
        fun initWithRelativePath(
            context: Context,
            path: String
        ) {
            // Every call builds a new database and replaces INSTANCE; the previous instance is
            // closed here.
            val dbInstance =  Room.databaseBuilder(
                context,
                ImuDatabase::class.java,
                path
            )
                .build()
            INSTANCE?.close()
            INSTANCE = dbInstance
            databasePath = path
        }

        /**
         * 2. 获取 Room 数据库实例，未初始化则抛异常
         */
        fun requireInstance(): ImuDatabase {
            return INSTANCE ?: throw IllegalStateException(
                "ImuDatabase 还未初始化！ 请调用 ImuDatabase.initWithRelativePath(context,relativePath) 进行初始化。"
            )
        }

        /**
         * 3. 获取当前数据库 .db 文件的完整路径
         */
        fun getDatabaseFilePath(context: Context): String? {
            // Returns an empty string before initialization, and afterwards the full path of the
            // current database file.
            if (INSTANCE == null) {
                return ""
            } else {
                return databasePath?.let { context.getDatabasePath(it).path }
            }
        }

    }
}

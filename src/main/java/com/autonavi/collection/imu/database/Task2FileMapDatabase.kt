/*
 * Holds a process-wide Room database for MapRecord and RoadPackege entities, reached through
 * FileMapDao. initialize must run before requireInstance. Only the first call takes effect, so a
 * later call with a different relativePath is ignored and the first path stays in use.
 * getDatabaseFilePath resolves the stored name via Context.getDatabasePath.
 */
package com.autonavi.collection.imu.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.autonavi.collection.imu.database.dao.FileMapDao
import com.autonavi.collection.imu.database.entity.RoadPackege
import unnamed.MapRecord

@Database(
    entities = [
        MapRecord::class,
        RoadPackege::class
    ],
    version = 1,
    exportSchema = false
)
abstract class Task2FileMapDatabase : RoomDatabase() {
    abstract fun getFileMapDao(): FileMapDao


    companion object {
        @Volatile private var INSTANCE: Task2FileMapDatabase? = null
        @Volatile private var databasePath: String? = null

        /**
         *    1. 初始化数据库，传入相对于 internal dir 的相对路径（不要带 'internal/dir' 前缀）
         */
        @Synchronized
        fun initialize(
            context: Context,
            relativePath: String
        ) {
            // Checked inside the synchronized method, so two racing callers still build only one
            // database.
            if (INSTANCE != null) return  // 只初始化一次
            val database =  Room.databaseBuilder(
                context,
                Task2FileMapDatabase::class.java,
                relativePath
            )
                .build()
            INSTANCE = database
            databasePath = relativePath
        }

        /**
         * 2. 获取 Room 数据库实例，未初始化则抛异常
         */
        fun requireInstance(): Task2FileMapDatabase {
            return INSTANCE ?: throw IllegalStateException(
                "FileMapDatabase 还未初始化！ 请调用 FileMapDatabase.initWithRelativePath(context,relativePath) 进行初始化。"
            )
        }

        /**
         * 3. 获取当前数据库 .db 文件的完整路径
         */
        fun getDatabaseFilePath(context: Context): String? {
            // Empty string before initialize, otherwise the full path under the app's database
            // directory.
            if (INSTANCE == null) {
                return ""
            } else {
                return databasePath?.let { context.getDatabasePath(it).path }
            }
        }

    }
}

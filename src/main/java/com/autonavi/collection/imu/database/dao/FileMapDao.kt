/*
 * Room DAO for two tables: map, whose rows are found and deleted by user and task ID or by path,
 * and RoadPackege, which pairs task IDs with a user and package ID.
 */
package com.autonavi.collection.imu.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import unnamed.MapRecord
import com.autonavi.collection.imu.database.entity.RoadPackege

/**
 *
 *  数据库数据操作
 */
@Dao
interface FileMapDao {

    /**
     *  根据UserID 和 taskID 查询
     * */
    @Query("SELECT * FROM map WHERE userID =:uid AND taskID = :taskID")
    fun queryPathWithUserID(uid: String,taskID:String): List<MapRecord>

    /**
     *
     *
     * @param mMap 数据库数据插入
     * */
    @Insert
    fun insertWithUserID(vararg mMap: MapRecord)

    /**
     * Returns the largest id by sorting descending and keeping only the first row.
     */
    @Query("SELECT id FROM map ORDER BY id DESC limit 0,1")
    fun maxID(): Int


    /**
     * Sets both end-time columns on every row with that path, so rows sharing a path all change
     * together.
     */
    @Query("UPDATE map SET endTime = :endTime , endTime1970 = :endTime1970 WHERE path = :path")
    fun updateEndTimeWithPath(endTime: String, endTime1970: String, path: String)

    /**
     * 根据 path 删除掉数据库中对应的数据
     * */
    @Query("DELETE FROM map WHERE path = :path")
    fun deleteWithPath(path: String)

    @Query("DELETE FROM map WHERE userID = :uid AND taskID = :taskID")
    fun deleteAllWithUserID(uid: String,taskID:String)

    @Query("DELETE FROM map")
    fun deleteAll()

    @Insert
    fun insertTaskIdForRoad(vararg readPackege: RoadPackege)


    @Query("SELECT taskID FROM RoadPackege WHERE userID = :userID AND packageID = :packageID")
    fun queryTaskIDArrayFroRoadPack(userID: String, packageID: String): MutableList<String>

    /**
     * Adds taskID to the filter, so the list is empty unless that exact user, package and task row
     * exists.
     */
    @Query("SELECT taskID FROM RoadPackege WHERE userID = :userID AND packageID = :packageID AND taskID = :taskID")
    fun queryTaskIDArrayFroRoadPack(userID: String, packageID: String,taskID:String): MutableList<String>


    @Query("DELETE FROM RoadPackege WHERE userID = :userID AND packageID = :packageID")
    fun deleteTaskIDByRoadpkgID(userID: String, packageID: String)

}

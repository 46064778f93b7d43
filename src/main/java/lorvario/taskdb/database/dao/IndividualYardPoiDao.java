/*
 * Room data access for IndividualYardPoi tasks: rows are listed and counted per user through uid,
 * and read, updated or deleted one task at a time through orderID. Field updates touch one column
 * each (comment, status or the canNotFound flag), so other columns keep their stored values.
 */
package lorvario.taskdb.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lorvario.taskdb.database.entity.IndividualYardPoi;

@Dao
public interface IndividualYardPoiDao {

    /**
     * REPLACE deletes any row whose key conflicts before writing, and the returned long is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IndividualYardPoi yardPoi);

    @Query("SELECT orderID FROM IndividualYardPoi WHERE uid = :uid")
    List<String> queryAllOrderIDsWithUserID(String uid);

    @Query("SELECT count(1) FROM IndividualYardPoi WHERE uid = :uid")
    LiveData<Integer> queryTaskCountLiveDataWithUserId(String uid);

    @Query("SELECT * FROM IndividualYardPoi WHERE uid = :uid")
    List<IndividualYardPoi> queryAllTaskWithUserID(String uid);

    /**
     * The varargs become an IN list, so statuses 1 and 2 return the user's tasks in either state.
     */
    @Query("SELECT * FROM IndividualYardPoi WHERE uid = :uid AND status in (:status)")
    List<IndividualYardPoi> queryAllTaskWithStatus(String uid, int... status);

    /**
     * SQLite column names are case-insensitive, so orderId here is the same column as orderID
     * elsewhere; no match gives null.
     */
    @Query("SELECT * FROM IndividualYardPoi WHERE orderId = :orderID")
    IndividualYardPoi queryPoiWithOrderId(String orderID);

    @Query("SELECT * FROM IndividualYardPoi WHERE orderId = :orderID")
    LiveData<IndividualYardPoi> queryPoiLiveDataWithOrderId(String orderID);

    @Query("UPDATE IndividualYardPoi SET comment = :comment WHERE orderID = :orderID")
    void updateComment(String orderID,String comment);

    @Query("DELETE FROM IndividualYardPoi WHERE orderID = :orderID")
    void deletePoiWithOrderId(String orderID);

    @Query("UPDATE IndividualYardPoi SET status = :status WHERE orderID = :orderID")
    void updateStatus(String orderID,int status);

    @Query("SELECT cannotFindDiscount FROM IndividualYardPoi WHERE orderID =:orderID")
    double queryDiscount(String orderID);

    /**
     * Paired with cancelMarkAsCannotFound, which sets the same flag back to 0.
     */
    @Query("UPDATE IndividualYardPoi SET canNotFound = 1 WHERE orderID = :orderID")
    void markAsCannotFound(String orderID);

    @Query("UPDATE IndividualYardPoi SET canNotFound = 0 WHERE orderID = :orderID")
    void cancelMarkAsCannotFound(String orderID);

    /**
     * Returns the number of rows removed, 0 when no row has the entity's primary key.
     */
    @Delete
    int delete(IndividualYardPoi poi);
}

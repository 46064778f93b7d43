/*
 * Room data access interface for IndividualYardPoi rows, whose implementation Room generates. Rows
 * are fetched by orderId or uid, and each UPDATE or DELETE query targets the rows matching one
 * order id. SQLite column names ignore case, so orderId and orderID name the same column.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lorvario.taskdb.database.entity.IndividualYardPoi;

@Dao
public interface YardPoiDao {

    /**
     * REPLACE deletes any row that conflicts on a key and inserts the new one, returning its
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IndividualYardPoi poi);

    /**
     * Matches by primary key and returns the number of rows deleted.
     */
    @Delete
    int deleteYardPoi(IndividualYardPoi poi);

    /**
     * The LiveData re-emits when the table changes and holds null when no row matches.
     */
    @Query("SELECT * FROM IndividualYardPoi WHERE orderId = :orderID")
    LiveData<IndividualYardPoi> findLiveByOrderId(String orderID);

    @Query("SELECT * FROM IndividualYardPoi WHERE orderId = :orderID")
    IndividualYardPoi findByOrderId(String orderID);

    /**
     * Room expands the varargs into the IN list, so one call can match several statuses.
     */
    @Query("SELECT * FROM IndividualYardPoi WHERE uid = :uid AND status in (:status)")
    List<IndividualYardPoi> findByUidAndStatuses(String uid, int... status);

    @Query("SELECT * FROM IndividualYardPoi WHERE uid = :uid")
    List<IndividualYardPoi> findAllByUid(String uid);

    @Query("SELECT count(1) FROM IndividualYardPoi WHERE uid = :uid")
    LiveData<Integer> countByUid(String uid);

    @Query("SELECT orderID FROM IndividualYardPoi WHERE uid = :uid")
    List<String> findOrderIdsByUid(String uid);

    /**
     * The flag is stored as an integer, 0 or 1.
     */
    @Query("UPDATE IndividualYardPoi SET canNotFound = 0 WHERE orderID = :orderID")
    void markFound(String orderID);

    @Query("UPDATE IndividualYardPoi SET canNotFound = 1 WHERE orderID = :orderID")
    void markCannotFind(String orderID);

    @Query("UPDATE IndividualYardPoi SET status = :status WHERE orderID = :orderID")
    void updateStatus(String orderID, int status);

    @Query("UPDATE IndividualYardPoi SET comment = :comment WHERE orderID = :orderID")
    void updateComment(String orderID, String comment);

    @Query("DELETE FROM IndividualYardPoi WHERE orderID = :orderID")
    void deleteByOrderId(String orderID);

    @Query("SELECT cannotFindDiscount FROM IndividualYardPoi WHERE orderID =:orderID")
    double getCannotFindDiscount(String orderID);
}

/*
 * Room data access for IndividualPhoto rows, looked up by orderID for per-order lists, counts and
 * progress, by picID for a single photo, and by the id primary key for batch reads and deletes.
 * Room supplies the implementation; methods returning LiveData re-emit when the table changes,
 * while the others run on the calling thread. The isSubmitted flag links the calls:
 * markSubmittedWithPicIDs sets it, and querySurplusPhotosWithOrderId and querySubmitProgress read
 * it.
 */
package lorvario.taskdb.database.dao;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.entity.IndividualPhoto;

@Dao
public interface IndividualPhotoDao {

    @Query("SELECT * FROM IndividualPhoto WHERE orderID = :orderID;")
    List<IndividualPhoto> queryAllPhotosWithOrderId(String orderID);

    /**
     * Only photos of the order still at isSubmitted 0, meaning those not yet passed to
     * markSubmittedWithPicIDs.
     */
    @Query("SELECT * FROM IndividualPhoto WHERE orderID = :orderID and isSubmitted == 0")
    List<IndividualPhoto> querySurplusPhotosWithOrderId(String orderID);

    @Query("SELECT * FROM IndividualPhoto WHERE orderID = :orderID;")
    LiveData<List<IndividualPhoto>> queryAllPhotosLiveDataWithOrderID(String orderID);

    /**
     * Room returns null when no row has this picID.
     */
    @Query("SELECT * FROM IndividualPhoto WHERE picID = :picID;")
    IndividualPhoto selectedPhotoWithPicId(String picID);

    /**
     * count(1) counts every row of the order, so an order with no photos gives 0 rather than NULL.
     */
    @Query("SELECT count(1) FROM IndividualPhoto WHERE orderID = :orderID;")
    LiveData<Integer> queryPhotoCountWithOrderID(String orderID);

    @Query("SELECT count(1) FROM IndividualPhoto WHERE orderID = :orderID;")
    int queryPhotoCountOnlyWithOrderID(String orderID);

    /**
     * The highest id is taken as the newest photo; an order with no photos yields null.
     */
    @Query("SELECT filePath FROM IndividualPhoto WHERE orderID = :orderID ORDER BY id DESC LIMIT 1;")
    LiveData<String> queryLatestPhotoPath(String orderID);

    /**
     * Room expands the list into one bound placeholder per element.
     */
    @Query("SELECT * FROM IndividualPhoto WHERE id in (:ids)")
    List<IndividualPhoto> queryWithPrimaryIds(List<Long> ids);

    @Query("UPDATE IndividualPhoto SET photoStatus = :status WHERE picID = :picID")
    void updateStatus(String picID,int status);

    /**
     * SQLite table names are case-insensitive, so INDIVIDUALPHOTO is the same table; max() is NULL
     * in SQL when the order has no rows.
     */
    @Query("SELECT max(number) FROM INDIVIDUALPHOTO WHERE orderID = :orderID;")
    int queryMaxNumberWithOrderID(String orderID);

    @Query("DELETE FROM IndividualPhoto WHERE picID = :picID;")
    void deleteWithPicID(String picID);

    @Query("DELETE FROM IndividualPhoto WHERE id = :id;")
    void deleteWithPrimaryKey(long id);

    @Query("DELETE FROM IndividualPhoto WHERE id in (:ids)")
    void deleteWithPrimaryIDs(List<Long> ids);

    @Delete
    void delete(@NonNull IndividualPhoto photo);

    @Delete
    void delete(@NonNull List<IndividualPhoto> photoList);

    /**
     * Sets isSubmitted for every listed picID; ids with no row are simply not matched.
     */
    @Query("UPDATE IndividualPhoto SET isSubmitted = 1 WHERE picID in (:picIDs)")
    void markSubmittedWithPicIDs(List<String> picIDs);

    /**
     * The factor 1.0 forces real division, so 3 submitted of 4 gives 0.75 instead of integer 0;
     * the CASE returns 0 for an order with no photos instead of dividing by zero.
     */
    @Query("SELECT(CASE total.number  WHEN 0 THEN 0 ELSE (1.0 * submit.number) / total.number END) " +
            "FROM (SELECT count(1)  as number FROM IndividualPhoto where orderID = :orderID and isSubmitted = 1) submit, " +
            "(SELECT count(1)  as number FROM IndividualPhoto  where orderID = :orderID ) total")
    LiveData<Double> querySubmitProgress(String orderID);

    /**
     * With no conflict strategy given, Room aborts and throws on a key conflict.
     */
    @Insert
    void insert(@NonNull IndividualPhoto photo);

    @Update
    void update(@NonNull IndividualPhoto photo);
}

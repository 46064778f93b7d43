package lorvario.taskdb.database.fineindoor.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

/**
 * Room DAO for FineIndoorPhoto rows. Most lookups are scoped by zhudianId and can be narrowed by
 * floorName, shopId or photoType. In SQL, "= NULL" never matches, so a null argument finds, counts
 * or deletes nothing. The count queries return 0 when no row matches. queryPhotoWithPicID returns
 * null when no row matches, and the first row when several do. The "in (:ids)" queries get one
 * placeholder per list element, and an empty list matches no rows. isSubmitted == 0 is the only
 * test for "unsubmitted", so both queryUnSubmitPhotos overloads and queryUnSubmitPhotoCount must
 * stay in step with how that column is written. insert has no conflict strategy, so Room's default
 * ABORT applies and a duplicate key throws instead of overwriting.
 */
@Dao
public interface FineIndoorPhotoDao {

    /**
     * Insert photo object
     *
     * @param photo
     */
    @Insert
    void insert(@NonNull FineIndoorPhoto photo);

    /**
     * @param ids
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE id in (:ids)")
    List<FineIndoorPhoto> queryWithPrimaryIDs(List<Long> ids);

    /**
     * @param picID
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE picID = :picID;")
    FineIndoorPhoto queryPhotoWithPicID(String picID);

    /**
     * @param zhudianId
     * @param photoType
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND photoType= :photoType;")
    List<FineIndoorPhoto> queryWithZhudianID(String zhudianId, int photoType);

    /**
     * Query all photos for a specific task
     *
     * @param zhudianId
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE zhudianId = :zhudianId;")
    List<FineIndoorPhoto> queryWithZhudianID(String zhudianId);

    /**
     * Query all photos which is unsubmitted
     *
     * @param zhudianId
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE zhudianId = :zhudianId and isSubmitted == 0")
    List<FineIndoorPhoto> queryUnSubmitPhotos(String zhudianId);

    /**
     * Query all photos which is unsubmitted
     *
     * @param zhudianId
     * @param floorName
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE zhudianId = :zhudianId and floorName=:floorName and isSubmitted == 0")
    List<FineIndoorPhoto> queryUnSubmitPhotos(String zhudianId, String floorName);

    /**
     * Query count for unsubmitted photos
     *
     * @param zhudianId
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = :zhudianId and isSubmitted == 0")
    int queryUnSubmitPhotoCount(String zhudianId);

    /**
     * Query total pic count
     *
     * @param zhudianId
     * @param photoType
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND photoType= :photoType")
    int queryTotalPicCountWithZhudianID(String zhudianId, int photoType);

    /**
     * Query total pic count
     *
     * @param zhudianId
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = :zhudianId")
    int queryTotalPicCountWithZhudianID(String zhudianId);

    /**
     * Query total pic count
     *
     * @param shopId
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE shopId= :shopId")
    int queryTotalPicCountWithShopId(String shopId);

    /**
     * Query total pic count
     *
     * @param zhudianId
     * @param shopId
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND shopId= :shopId")
    int queryTotalPicCountWithShopId(String zhudianId, String shopId);

    /**
     * Query total pic count for floor
     *
     * @param zhudianId
     * @param floorName
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND floorName= :floorName")
    int queryTotalPicCountForFloorName(String zhudianId, String floorName);

    /**
     * Query total pic count for floor
     *
     * @param zhudianId
     * @param floorName
     * @param photoType
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND floorName= :floorName AND photoType= :photoType")
    int queryTotalPicCountWithFloorName(String zhudianId, String floorName, int photoType);

    /**
     * Query all photos for a specific shop
     *
     * @param zhudianId
     * @param shopId
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND shopId= :shopId;")
    List<FineIndoorPhoto> queryShopPhotos(String zhudianId, String shopId);

    /**
     * @param zhudianId
     * @param floorName
     * @param photoType
     * @return
     */
    @Query("SELECT * FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND floorName= :floorName AND photoType= :photoType;")
    List<FineIndoorPhoto> queryFloorPhotos(String zhudianId, String floorName, int photoType);

    /**
     * Delete photo object
     *
     * @param photo
     */
    @Delete
    void delete(@NonNull FineIndoorPhoto photo);

    /**
     * Update photo object
     *
     * @param photo
     */
    @Update
    void update(@NonNull FineIndoorPhoto photo);


    /**
     * Rows are matched by the entity's primary key. Elements with no stored row are skipped
     * without error, and the void return hides how many rows changed. Room runs the whole list in
     * one transaction, so a failure partway leaves every row as it was.
     */
    @Update
    void updatePhotoList(@NonNull List<FineIndoorPhoto> photos);

    /**
     * @param ids
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE id in (:ids)")
    void deleteWithPrimaryIDs(List<Long> ids);

    /**
     * @param photos
     */
    @Delete
    void delete(@NonNull List<FineIndoorPhoto> photos);

    /**
     * @param id
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE id = :id;")
    void deleteWithPrimaryKey(long id);

    /**
     * @param picID
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE picID = :picID;")
    void deleteWithPicID(String picID);

    /**
     * @param zhudianId
     * @param shopId
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND shopId= :shopId;")
    void deleteShopPhotos(String zhudianId, String shopId);

    /**
     *
     * @param zhudianId
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE zhudianId = :zhudianId;")
    void deleteTaskPhotosByZhudianId(String zhudianId);

    /**
     * @param zhudianId
     * @param photoType
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND photoType= :photoType;")
    void deleteTaskPhotos(String zhudianId, int photoType);

    /**
     * @param zhudianId
     * @param floorName
     * @param photoType
     */
    @Query("DELETE FROM FineIndoorPhoto WHERE zhudianId = :zhudianId AND floorName= :floorName AND photoType= :photoType;")
    void deleteFloorPhotos(String zhudianId, String floorName, int photoType);
}

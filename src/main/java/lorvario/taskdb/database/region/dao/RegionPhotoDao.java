/*
 * Room DAO for the RegionPhoto table; it looks photos up by order ID, picID or a batch of primary
 * keys, counts an order's photos, and inserts, updates and deletes rows.
 */
package lorvario.taskdb.database.region.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.region.entity.RegionPhoto;

@Dao
public interface RegionPhotoDao {

	/**
	 * Room stores the boolean isSubmitted as 0 or 1, so this keeps only rows still marked
	 * unsubmitted.
	 */
	@Query("SELECT * FROM RegionPhoto WHERE orderID = :orderID and isSubmitted == 0")
	List<RegionPhoto> querySurplusWithSinglePoiOrderID(String orderID);

	@Query("SELECT count(1) FROM RegionPhoto WHERE orderID = :orderID")
	int queryTotalPicCountWithOrderID(String orderID);

	@Query("SELECT * FROM RegionPhoto WHERE id in (:ids)")
	List<RegionPhoto> queryWithPrimaryIDs(List<Long> ids);

	@Query("SELECT * FROM RegionPhoto WHERE orderID = :orderID;")
	List<RegionPhoto> queryWithSinglePoiOrderID(String orderID);

	/**
	 * picID has no unique constraint, so several rows can match; Room returns the first one, or
	 * null when none does.
	 */
	@Query("SELECT * FROM RegionPhoto WHERE picID = :picID;")
	RegionPhoto selectedPhotoWithPicID(String picID);

	@Query("DELETE FROM RegionPhoto WHERE picID = :picID;")
	void deleteWithPicID(String picID);
	@Insert
	void insert(@NonNull RegionPhoto regionPhoto);
	@Delete
	void delete(@NonNull List<RegionPhoto> regionPhotos);
	@Delete
	void delete(@NonNull RegionPhoto regionPhoto);
	@Update
	void update(@NonNull RegionPhoto regionPhoto);
	@Query("DELETE FROM RegionPhoto WHERE id = :id;")
	void deleteWithPrimaryKey(long id);
	@Query("DELETE FROM RegionPhoto WHERE id in (:ids)")
	void deleteWithPrimaryIDs(List<Long> ids);

}

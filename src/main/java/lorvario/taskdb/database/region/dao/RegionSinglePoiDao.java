/*
 * Room DAO for RegionSinglePoi rows. It filters rows by user uid, package order ID, order ID and
 * status. It counts a package's rows, collects their prices, writes the tracedMaps column
 * directly, and deletes by package or order.
 */
package lorvario.taskdb.database.region.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@Dao
public interface RegionSinglePoiDao {
	@Query("SELECT * FROM RegionSinglePoi WHERE uid = :uid")
	List<RegionSinglePoi> queryAllSinglePoi(String uid);

	/**
	 * Each varargs code becomes one element of the IN list, and a row matches if its status equals
	 * any of them.
	 */
	@Query("SELECT * FROM RegionSinglePoi WHERE uid = :uid AND status in (:status)")
	List<RegionSinglePoi> queryAllSinglePoiWithStatus(String uid, int... status);

	@Query("SELECT * FROM RegionSinglePoi WHERE pkgOrderID = :packOrderID AND uid = :uid")
	List<RegionSinglePoi> queryAllPoiWithPkgOrderID(String packOrderID, String uid);

	@Query("SELECT * FROM RegionSinglePoi WHERE pkgOrderID = :packOrderID")
	List<RegionSinglePoi> queryAllPoiWithPkgOrderID(String packOrderID);

	@Query("SELECT count(1) FROM REGIONSINGLEPOI WHERE pkgOrderID = :pkgOrderID AND status in (:inStatus)")
	int queryFinishCountWithPkgOrderID(String pkgOrderID, int... inStatus);


	@Query("SELECT count(1) FROM REGIONSINGLEPOI WHERE pkgOrderID = :pkgOrderID")
	int queryTotalCountWithPkgOrderID(String pkgOrderID);

	/**
	 * Returns one price per matching row, not a sum, so duplicates are kept.
	 */
	@Query("SELECT price FROM REGIONSINGLEPOI WHERE pkgOrderID = :pkgOrderID AND status in (:inStatus)")
	List<Double> queryFinishTaskPriceWitchPkgOrderID(String pkgOrderID, int... inStatus);

	@Query("SELECT * FROM RegionSinglePoi WHERE orderID = :orderID")
	RegionSinglePoi querySinglePoiWithOrderID(String orderID);

	/**
	 * For a primitive return, Room yields 0 when no row has this orderID, so a missing order reads
	 * the same as status 0.
	 */
	@Query("SELECT taskStatus FROM RegionSinglePoi WHERE orderID = :orderID")
	int querySinglePoiTaskStatus(String orderID);

	@Query("SELECT status FROM RegionSinglePoi WHERE orderID = :orderID")
	int querySinglePoiStatus(String orderID);

	/**
	 * SQLite resolves orderId to the orderID column case-insensitively. The three codes are tested
	 * by equality, so their order does not matter.
	 */
	@Query("SELECT orderId FROM RegionSinglePoi WHERE pkgOrderID = :packOrderID and (status = :unableEnterCode or status = :undone or status = :checkInvalid)")
	List<String> queryUndoPoiWithPkgOrderID(String packOrderID, int unableEnterCode,int undone,int checkInvalid);

	/**
	 * Writes the string unchanged into tracedMaps, so the caller must serialize the map before
	 * calling.
	 */
	@Query("UPDATE REGIONSINGLEPOI SET tracedMaps = :tracedMaps where orderID = :orderID")
	void updateTraceMap(String tracedMaps, String orderID);

	@Update
	void updateSinglePoi(RegionSinglePoi regionSinglePoi);

	@Update
	void updateSinglePoiList(List<RegionSinglePoi> regionSinglePoiList);

	@Query("DELETE FROM REGIONSINGLEPOI WHERE pkgOrderID = :pkgOrderID")
	void deletePackageID(String pkgOrderID);

	@Query("DELETE FROM REGIONSINGLEPOI WHERE orderID = :orderID")
	void deleteOrderID(String orderID);
}

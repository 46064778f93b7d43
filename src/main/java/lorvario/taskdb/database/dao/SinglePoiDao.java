/*
 * Room data access for SinglePoi tasks grouped into packages by pkgOrderID. It lists tasks per
 * package or per user, filters by status through varargs IN lists, returns per-package prices and
 * counts so callers can compare finished tasks with the total, and deletes or updates tasks.
 * Status codes are passed in by callers, not fixed in the SQL.
 */
package lorvario.taskdb.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.entity.SinglePoi;

@Dao
public interface SinglePoiDao {


    @Query("SELECT * FROM SinglePoi WHERE pkgOrderID = :packOrderID")
    List<SinglePoi> queryAllPoiWithPkgOrderID(String packOrderID);

    /**
     * Overload that narrows the package's tasks to one user.
     */
    @Query("SELECT * FROM SinglePoi WHERE pkgOrderID = :packOrderID AND uid = :uid")
    List<SinglePoi> queryAllPoiWithPkgOrderID(String packOrderID, String uid);

    @Query("SELECT * FROM SinglePoi WHERE uid = :uid")
    List<SinglePoi> queryAllSinglePoi(String uid);

    /**
     * Each vararg becomes an IN element; statuses 0 and 3 return the user's tasks in either state.
     */
    @Query("SELECT * FROM SinglePoi WHERE uid = :uid AND status in (:status)")
    List<SinglePoi> queryAllSinglePoiWithStatus(String uid, int... status);

    @Query("SELECT * FROM SinglePoi WHERE orderID = :orderID")
    SinglePoi querySinglePoiWithOrderID(String orderID);

    /**
     * One price per matching row, duplicates kept: three matching tasks at 5.0 give [5.0, 5.0,
     * 5.0], and summing is left to the caller.
     */
    @Query("SELECT price FROM SINGLEPOI WHERE pkgOrderID = :pkgOrderID AND status in (:inStatus)")
    List<Double> queryFinishTaskPriceWitchPkgOrderID(String pkgOrderID, int... inStatus);

    /**
     * With queryTotalCountWithPkgOrderID this gives progress, e.g. 2 matching of 5 total.
     */
    @Query("SELECT count(1) FROM SINGLEPOI WHERE pkgOrderID = :pkgOrderID AND status in (:inStatus)")
    int queryFinishCountWithPkgOrderID(String pkgOrderID, int... inStatus);

    /**
     * Counts every task of the package whatever its status; 0 when none.
     */
    @Query("SELECT count(1) FROM SINGLEPOI WHERE pkgOrderID = :pkgOrderID")
    int queryTotalCountWithPkgOrderID(String pkgOrderID);


    /**
     * Deletes every task of the package in one statement.
     */
    @Query("DELETE FROM SINGLEPOI WHERE pkgOrderID = :pkgOrderID")
    void deletePackageID(String pkgOrderID);

    /**
     * 通过包订单号查询其中状态为给定三种之一的任务的订单号
     */
    @Query("SELECT orderId FROM SinglePoi WHERE pkgOrderID = :packOrderID and (status = :unableEnterCode or status = :undone or status = :checkInvalid)")
    List<String> queryUndoPoiWithPkgOrderID(String packOrderID, int unableEnterCode, int undone, int checkInvalid);


    /**
     * Each element updates the row with its primary key; elements with no matching row change
     * nothing.
     */
    @Update
    public void updateSinglePoiList(List<SinglePoi> seqs);

    @Update
    public void updateSinglePoi(SinglePoi seq);
}

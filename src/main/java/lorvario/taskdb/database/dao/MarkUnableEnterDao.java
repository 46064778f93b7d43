/*
 * Sets or clears the "cannot enter" mark of a package: each action changes the CommunityPack flag
 * and moves that package's SinglePoi rows between status 0 and 3. @Transaction makes both updates
 * of cancelMark or markUnable commit or roll back together, so the pack flag and its tasks stay in
 * step.
 */
package lorvario.taskdb.database.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import lorvario.taskdb.database.entity.SinglePoi;

@Dao
public abstract class MarkUnableEnterDao {

    /**
     * 取消“无法进入”标记
     */
    @Transaction
    public void cancelMark(String pkgOrderID) {
        // Only a pack that is currently flagged is cleared, then its tasks at status 3 go back to
        // 0.
        cancelUnable(pkgOrderID);
        updatePoiStatus(pkgOrderID, 0, 3);
    }

    /**
     * 标记无法进入
     */
    @Transaction
    public void markUnable(final String pkgOrderID) {
        // The pack is flagged only while its status is 0; the task update runs either way and
        // moves tasks at 0 to 3.
        markPkgUnable(pkgOrderID, 0);
        updatePoiStatus(pkgOrderID, 3, 0);
    }


    @Query("UPDATE CommunityPack SET isMarkCannotEnter = 1 WHERE orderID = :pkgOrderID AND status = :statusNoneCode")
    public abstract void markPkgUnable(final String pkgOrderID, int statusNoneCode);


    @Query("UPDATE CommunityPack SET isMarkCannotEnter = 0 WHERE orderID = :pkgOrderID AND isMarkCannotEnter = 1")
    public abstract void cancelUnable(String pkgOrderID);


    /**
     * Matching on oldStatus means only rows in the expected state move; rows in any other status
     * are left alone.
     */
    @Query("UPDATE SinglePoi SET status = :newStatus WHERE pkgOrderID = :pkgOrderID AND status = :oldStatus")
    public abstract void updatePoiStatus(String pkgOrderID, @SinglePoi.SinglePoiStatus int newStatus,
                                  @SinglePoi.SinglePoiStatus int oldStatus);
}

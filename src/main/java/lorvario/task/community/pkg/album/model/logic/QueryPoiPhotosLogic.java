/*
 * Synchronous logic that loads every photo stored under one order id from the community database's
 * photo DAO. setParams reads the id from the "order_id" entry, shouldRun declines to run while
 * that id is null, and run hands the DAO's list back through markResult.
 */
package lorvario.task.community.pkg.album.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

@Logic("\u9662\u5185\u4efb\u52a1.\u9662\u5185\u5305.\u9662\u5185\u5355\u70b9.\u83b7\u53d6\u6240\u6709\u7167\u7247")
public class QueryPoiPhotosLogic extends BaseSyncLogic {

    private String orderId;

    @NonNull
    @Override
    public LogicResult run() {
        // Uses the per-order query of the photo DAO, with the id captured earlier by setParams.
        List<?> properties = CommunityDatabase.getInstance()
                .getPhotoDao()
                .queryWithSinglePoiOrderID(orderId);
        return markResult(4, properties);
    }

    @Override
    public boolean shouldRun() {
        // Without an order id the query is skipped instead of being run with null.
        return super.shouldRun() && orderId != null;
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        orderId = stringOf(params, "order_id");
    }
}

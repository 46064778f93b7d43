/*
 * Router logic that synchronously loads the photos stored in the local database for a single POI
 * order. It takes the order id from the "order_id" parameter, returns the list under result code
 * 4, and reports that it should not run when no id was given.
 */
package lorvario.task.aoi.pkg.album.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

@Logic("区域任务.区域包.区域单点.获取所有照片")
public class QueryPoiPhotosLogic extends BaseSyncLogic {

    private String orderId;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // The key is the snake_case "order_id", so callers must pass exactly that name.
        orderId = stringOf(params, "order_id");
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && orderId != null;
    }

    @NonNull
    @Override
    public LogicResult run() {

        CommunityDatabase communityDatabase = CommunityDatabase.getInstance();

        return markResult(4, communityDatabase.getPhotoDao().queryWithSinglePoiOrderID(orderId));
    }

}

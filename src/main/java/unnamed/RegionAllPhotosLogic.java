/*
 * A routed task that reads the order_id parameter, rejects the request when it is absent, and
 * answers with every photo stored for that order in the local database. The query runs only when
 * buildResponse is called.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

@Logic("区域任务.区域单点.获取所有照片")
public class RegionAllPhotosLogic extends BaseTask {
    public String orderId;

    @Override
    public void parseParams(@NonNull Map params) {
        super.parseParams(params);
        this.orderId = getParam(params, "order_id");
    }

    @Override
    public boolean isValid() {
        // The base checks must pass and order_id must have been supplied.
        return super.isValid() && orderId != null;
    }

    @NonNull
    @Override
    public ResultState buildResponse() {
        // Passes 4 as the first argument to buildResult, together with the photo DAO's result for
        // orderId.
        return buildResult(4, CommunityDatabase
                .getInstance()
                .photoDao()
                .queryAllPhotos(orderId));
    }
}

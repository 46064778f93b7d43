/*
 * Network logic that fetches the details of one yard package from search/detail on the community
 * server host, sending product_type "yard_package" with the product id. onSuccess parses the body
 * into QueryTaskDetailResponse. A null parse or any code other than 200 yields result code 5 with
 * a fixed message, and code 200 yields code 4 carrying Data.
 */
package lorvario.task.aoi.pkg.obtain.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.pkg.obtain.model.entity.QueryTaskDetailResponse;

@Logic("区域任务.区域包.领取.网络请求.任务详情")
public class QueryTaskDetailLogic extends BaseNetworkLogic {

    private String productId;

    @Override
    public String path() {
        return "search/detail";
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        return MapCreator
                .mapOf("product_type", "yard_package")
                .and("product_id", productId)    ;
    }

    @Override
    public void onSuccess(String body) {
        QueryTaskDetailResponse response = modelFromJson(body, QueryTaskDetailResponse.class);

        if (response == null) {
            markResult(5, "数据解析异常");
            return;
        }

        // There is no separate code -1 branch, so the server's desc is never passed on; every
        // non-200 reply gets the same fixed text.
        if (response.code != 200) {
            markResult(5, "数据异常");
            return;
        }

        markResult(4, response.data);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // The key is "productID" with a capital ID, matching ObtainTaskLogic, and it is sent as
        // "product_id".
        productId = stringOf(params, "productID");
    }

    @Override
    public boolean shouldRun() {
        // Returns false when "productID" was absent or mapped to null, on top of the base check.
        return super.shouldRun() && productId != null;
    }

}

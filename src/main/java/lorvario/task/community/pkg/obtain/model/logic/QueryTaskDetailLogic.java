/*
 * Fetches the details of one yard package from the server's search/detail path, using the product
 * id the caller put under productID. setParams fills in that id, and shouldRun refuses to start
 * without it. onSuccess parses the reply into QueryTaskDetailResponse and marks a result from its
 * code.
 */
package lorvario.task.community.pkg.obtain.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.pkg.obtain.model.entity.QueryTaskDetailResponse;

/**
 *
 * 院内任务.院内包.领取.网络请求.任务详情
 *
 */
@Logic(value = "院内任务.院内包.领取.网络请求.任务详情")
public class QueryTaskDetailLogic extends BaseNetworkLogic {
    private String productId;

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "search/detail";
    }

    @Override
    public Map networkParams() {
        return MapCreator.mapOf("product_type", "yard_package")
                .and("product_id", productId);
    }

    @Override
    public void onSuccess(String json) {
        QueryTaskDetailResponse taskDetailResponse = modelFromJson(json, QueryTaskDetailResponse.class);
        if (taskDetailResponse == null) {
            markResult(5, "数据解析异常");
            return;
        }
        // Any code other than 200 becomes result 5 with a fixed message rather than text taken
        // from the reply.
        switch (taskDetailResponse.code) {
            case 200:
                markResult(4, taskDetailResponse.data);
                break;
            default:
                markResult(5, "数据异常");
                break;
        }
    }

    @Override
    public boolean shouldRun() {
        // If the productID key is missing, the id stays null, so the request is not run at all
        // instead of being sent without a product.
        return super.shouldRun() && productId != null;
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        productId = stringOf(params, "productID");
    }
}

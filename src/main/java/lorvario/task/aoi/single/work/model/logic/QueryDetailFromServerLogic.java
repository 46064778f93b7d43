/*
 * Fetches the detail of one yard product with a type-1 request to search/detail. The request
 * carries product_type "yard" and the product ID from the "productID" parameter, and shouldRun
 * blocks it when that ID is null. A reply with code 200 finishes as code 4 carrying only its data
 * part. A parse failure or any other code finishes as code 5.
 */
package lorvario.task.aoi.single.work.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.single.work.model.entity.QueryYardPoiDetailResponse;

@Logic("区域任务.区域单点.领取.网络请求.任务详情")
public class QueryDetailFromServerLogic extends BaseNetworkLogic {
    private String productId;

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "search/detail";
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        Map params = MapCreator.mapOf("product_type", "yard")
                .and("product_id", productId);
        return params;
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    @Override
    public void onSuccess(String response) {
        QueryYardPoiDetailResponse yardPoiDetailResponse = modelFromJson(response, QueryYardPoiDetailResponse.class);
        if (yardPoiDetailResponse == null) {
            markResult(5, "数据解析异常");
            return;
        } else if (yardPoiDetailResponse.code != 200) {
            // Unlike ObtainLogic, every code other than 200 passes the server's desc through as
            // the message.
            markResult(5, yardPoiDetailResponse.desc);
            return;
        }
        markResult(4, yardPoiDetailResponse.data);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        productId = stringOf(params, "productID");
    }

    @Override
    public boolean shouldRun() {
        // The base check runs first, then a null productId stops the request.
        boolean ret = super.shouldRun();
        ret = ret && productId != null;
        return ret;
    }
}

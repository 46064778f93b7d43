/*
 * Claims a yard task on the server with a type-1 request to order/create. The request sends the
 * product ID, longitude and latitude, all read from the parameter map by setParams. The reply is
 * parsed as QueryYardPoiResponse. Code 200 finishes as code 4 carrying the whole response; every
 * other case finishes as code 5 with a message.
 */
package lorvario.task.aoi.single.work.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.single.work.model.entity.QueryYardPoiResponse;

@Logic("区域任务.区域单点.领取.网络请求.领取任务")
public class ObtainLogic extends BaseNetworkLogic {
    private String productId;
    private String lat, lng;

    @Override
    public String host() {
        return CommunityUrls.getServerHost();
    }

    @Override
    public String path() {
        return "order/create";
    }

    @Override
    public int requestType() {
        return 1;
    }

    @Override
    public Map networkParams() {
        Map params = MapCreator.mapOf("product_id", productId)
                .and("product_type", "yard")
                .and("lng", lng)
                .and("lat", lat);
        return params;
    }

    @Override
    public void onSuccess(String response) {
        QueryYardPoiResponse yardPoiResponse = modelFromJson(response, QueryYardPoiResponse.class);
        if (yardPoiResponse == null) {
            markResult(5, "数据解析异常");
            return;
        }
        int code = yardPoiResponse.code;
        if (code == -1) { // -1 为后台错误码，使用后台返回的 desc
            String desc = yardPoiResponse.desc;
            markResult(5, desc);
            return;
        } else if (code != 200) {
            markResult(5, "数据异常");
            return;
        }
        markResult(4, yardPoiResponse);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // The key is "productID", the same one QueryDetailFromServerLogic reads, so one map can
        // feed both the detail query and the claim.
        this.productId = stringOf(params, "productID");
        this.lat = stringFromDouble(params, "lat");
        this.lng = stringFromDouble(params, "lng");
    }
}

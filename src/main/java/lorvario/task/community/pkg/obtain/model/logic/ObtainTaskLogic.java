/*
 * Sends a request to the server's order/create path to claim a yard package, then turns the reply
 * into a result. setParams must run before the request, because it copies the product id and
 * coordinates out of the caller's map into fields that networkParams reads later. The reply is
 * parsed into ObtainTaskResponse, and its code decides whether the result is 4 or 5.
 */
package lorvario.task.community.pkg.obtain.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.pkg.obtain.model.entity.ObtainTaskResponse;

/**
 * 院内任务领取包
 *
 * 院内任务.院内包.领取.网络请求.领取任务
 *
 */
@Logic(value = "院内任务.院内包.领取.网络请求.领取任务")
public class ObtainTaskLogic extends BaseNetworkLogic {

    private String productId;
    private String latitude;
    private String longitude;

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
        return "order/create";
    }

    @Override
    public Map networkParams() {
        // product_type is always the fixed value yard_package. Only the product id and the
        // coordinates change from call to call.
        return MapCreator.mapOf("product_id", productId)
            .and("product_type", "yard_package")
            .and("lng", longitude)
            .and("lat", latitude);
    }

    @Override
    public void onSuccess(String json) {
        ObtainTaskResponse obtainTaskResponse = modelFromJson(json, ObtainTaskResponse.class);

        if (obtainTaskResponse == null) {
            markResult(5, "数据解析异常");
            return;
        }
        // Only code 200 passes the data on. Code -1 forwards the server's own desc text, and any
        // other code gets a fixed message.
        switch (obtainTaskResponse.code) {
            case 200:
                markResult(4, obtainTaskResponse.data);
                break;
            case -1:
                markResult(5, obtainTaskResponse.desc);
                break;
            default:
                markResult(5, "数据异常");
                break;
        }
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);

        // The caller's key is productID, and the value is sent to the server as product_id.
        this.productId = stringOf(params, "productID");
        this.latitude = stringFromDouble(params, "lat");
        this.longitude = stringFromDouble(params, "lng");
    }
}

/*
 * Claims a yard point task by posting to order/create and reports the parsed QueryYardPoiResponse.
 * setParams must fill productId and the coordinates before networkParams builds the request, which
 * sends them with product_type "yard".
 */
package lorvario.task.community.single.work.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.single.work.model.entity.QueryYardPoiResponse;

/**
 * order/create
 * <p>
 * obtain yard poi task
 */
@Logic("院内任务.院内单点.领取.网络请求.领取任务")
public class ObtainLogic extends BaseNetworkLogic {

    // Logic data
    private String productId;
    /**
     * Coordinates are stored as text converted from the double entries "lat" and "lng", ready to
     * go straight into the request map.
     */
    private String lat;
    private String lng;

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
    public void onSuccess(String content) {
        QueryYardPoiResponse response = modelFromJson(content, QueryYardPoiResponse.class);
        if (response == null) {
            markResult(5, "数据解析异常");
            return;
        } else {
            // Only code 200 falls through to result 4 with the whole response; -1 ends with 5 and
            // the server's own desc text, and any other code ends with 5 and a fixed message.
            switch (response.code) {
                case 200:
                    break;
                case -1:
                    markResult(5, response.desc);
                    return;
                default:
                    markResult(5, "数据异常");
                    return;
            }
        }
        markResult(4, response);
    }

    @Override
    public Map networkParams() {
        return MapCreator.mapOf("product_id", productId)
                .and("product_type", "yard")
                .and("lng", lng)
                .and("lat", lat);
    }

    @Override
    public void setParams(@NonNull Map data) {
        super.setParams(data);
        productId = stringOf(data, "productID");
        lat = stringFromDouble(data, "lat");
        lng = stringFromDouble(data, "lng");
    }

}

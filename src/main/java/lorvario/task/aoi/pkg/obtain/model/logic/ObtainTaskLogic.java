/*
 * Network logic that claims a yard package. setParams reads the product id and position,
 * networkParams sends them to order/create on the community server host with product_type fixed to
 * "yard_package", and onSuccess parses the reply into ObtainTaskResponse. A null parse, code -1 or
 * any code other than 200 yields result code 5 with a message; code 200 yields code 4 carrying the
 * Data block.
 */
package lorvario.task.aoi.pkg.obtain.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.aoi.base.network.BaseNetworkLogic;
import lorvario.task.aoi.base.network.CommunityUrls;
import lorvario.task.aoi.pkg.obtain.model.entity.ObtainTaskResponse;

@Logic("区域任务.区域包.领取.网络请求.领取任务")
public class ObtainTaskLogic extends BaseNetworkLogic {

    private String productId;
    private String latText;
    private String lngText;

    @Override
    public String path() {
        return "order/create";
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
                .mapOf("product_id", productId)
                .and("product_type", "yard_package")
                .and("lng", lngText)
                .and("lat", latText);
    }

    @Override
    public void onSuccess(String body) {

        ObtainTaskResponse response = modelFromJson(body, ObtainTaskResponse.class);

        if (response == null) {
            markResult(5, "数据解析异常");
            return;
        }

        // Checked before the general non-200 case so the server's own desc reaches the caller. For
        // example, code -1 returns desc, while code 500 returns the fixed text.
        if (response.code == -1) {
            markResult(5, response.desc);
            return;
        }

        if (response.code != 200) {
            markResult(5, "数据异常");
            return;
        }

        // Data is passed on as parsed, even when it is null.
        markResult(4, response.data);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        productId = stringOf(params, "productID");
        // stringFromDouble turns the lat and lng parameters into text before they go into the
        // request map.
        latText = stringFromDouble(params, "lat");
        lngText = stringFromDouble(params, "lng");
    }

}

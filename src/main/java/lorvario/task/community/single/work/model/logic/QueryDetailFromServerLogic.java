/*
 * Fetches the detail of one yard point product from search/detail and reports its data block.
 * setParams reads "productID", shouldRun refuses when that value is missing, and onSuccess parses
 * the body into QueryYardPoiDetailResponse.
 */
package lorvario.task.community.single.work.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.collection.MapCreator;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.task.community.base.network.BaseNetworkLogic;
import lorvario.task.community.base.network.CommunityUrls;
import lorvario.task.community.single.work.model.entity.QueryYardPoiDetailResponse;

/**
 * 院内单点.领取.网络请求.任务详情
 * search/detail
 */
@Logic("院内任务.院内单点.领取.网络请求.任务详情")
public class QueryDetailFromServerLogic extends BaseNetworkLogic {


    // Logic data
    private String productId;

    @Override
    public void setParams(@NonNull Map data) {
        super.setParams(data);
        productId = stringOf(data, "productID");
    }

    @Override
    public boolean shouldRun() {
        // Adds a guard on top of the base check: this returns false whenever productId is null,
        // whatever the base check says.
        return super.shouldRun() && productId != null;
    }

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
        return MapCreator.mapOf("product_type", "yard")
                .and("product_id", productId);
    }

    @Override
    public void onSuccess(String content) {
        QueryYardPoiDetailResponse response = modelFromJson(content, QueryYardPoiDetailResponse.class);
        if (response == null) {
            markResult(5, "数据解析异常");
            return;
        }

        // Any code but 200 ends with result 5 and the server's desc, which may itself be null. On
        // 200 only response.data is passed on, not the envelope, so callers receive the Data
        // object, which is null if the reply had no data key.
        switch (response.code) {
            case 200: {    // Success
                break;
            }
            default: {
                markResult(5, response.desc);
                return;
            }

        }

        markResult(4, response.data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }
}

/*
 * Requests one page of recommended tasks around a location and hands the caller either the parsed
 * ShopListResponse or an error code with its text. fetchShopList fills an AnyRequest with the
 * recommend-list url and its query parameters. It then sends the request asynchronously through
 * the global AnyNetwork and returns the request id that asyncRequest gives. The
 * JsonResponseCallback's two outcomes are forwarded to the caller's two callbacks.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;

/**
 * 首页新店（推荐任务）列表（search/recommend_list）
 */
public class ShopApi {

    /**
     * Receives the page parsed by JsonResponseCallback when the request succeeds.
     */
    public interface SuccessCallback {
        void onSuccess(ShopListResponse data);
    }

    /**
     * Receives the code and text that JsonResponseCallback passes to onError.
     */
    public interface FailureCallback {
        void onFailure(int errorCode, String errorInfo);
    }

    /**
     * The string arguments go into the request unchanged. Only pageNum and pageSize are converted,
     * with String.valueOf, so page 2 of 20 sends page_num=2 and page_size=20.
     */
    public AnyRequestId fetchShopList(String lng, String lat, int pageNum, int pageSize, String radius, String productType,
                                      String tags, String zoom, @NonNull SuccessCallback successCallback, @NonNull FailureCallback failureCallback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setUrl(Urls.URL_RECOMMEND_LIST);
        requestParams.setRequestType(0);
        requestParams.addParam("lng", lng);
        requestParams.addParam("lat", lat);
        requestParams.addParam("page_num", String.valueOf(pageNum));
        requestParams.addParam("page_size", String.valueOf(pageSize));
        requestParams.addParam("radius", radius);
        requestParams.addParam("product_type", productType);
        requestParams.addParam("tags", tags);
        requestParams.addParam("zoom", zoom);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new JsonResponseCallback<ShopListResponse>() {

            @Override
            public void onSuccess(ShopListResponse data) {
                // Forwards the parsed page through OwnerIsNull.callIfNotNull rather than calling
                // the callback directly.
                OwnerIsNull.callIfNotNull(successCallback, callback -> callback.onSuccess(data));
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                OwnerIsNull.callIfNotNull(failureCallback, callback -> callback.onFailure(errorCode, errorInfo));
            }
        });
    }
}

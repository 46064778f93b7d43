/*
 * Builds one request to the region task detail URL with the task_id, lat and lng parameters and
 * sends it asynchronously through the app-wide network instance. The parsed reply goes to the
 * caller's OnResult, and an error code and text go to its OnError.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;

/**
 * Asks the region detail endpoint for one task, sent with the position it is viewed from. The
 * reply's area_info is the task shown on the detail screens.
 */
public class RegionInfoFetcher {

    public interface OnResult {
        void onResult(RegionTaskResponse data);
    }

    public interface OnError {
        void onError(int code, String msg);
    }

    /**
     * Coordinates arrive as strings and are sent unchanged. Longitude comes before latitude in the
     * arguments but is sent under lng, so a swapped call puts each value under the wrong key. The
     * returned id is whatever the network layer gives back.
     */
    public AnyRequestId request(String taskId, String longitude, String latitude,
                                @NonNull OnResult onResult, @NonNull OnError onError) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.regionTaskDetail);
        request.setRequestType(0);
        request.addParam("lat", latitude);
        request.addParam("lng", longitude);
        request.addParam("task_id", taskId);
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request,
                new RegionAsyncCallback<RegionTaskResponse>() {
                    @Override
                    public void onRequestSuccess(RegionTaskResponse data) {
                        // The reply is passed on as it arrives, possibly null;
                        // RegionDetailPresenterImpl.onLoaded checks both the reply and its
                        // areaInfo for null.
                        onResult.onResult(data);
                    }

                    @Override
                    public void onRequestFailure(int errno, String errinfo) {
                        onError.onError(errno, errinfo);
                    }
                });
    }
}

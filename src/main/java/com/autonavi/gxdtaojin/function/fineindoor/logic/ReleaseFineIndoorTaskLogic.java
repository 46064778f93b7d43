/*
 * Posts a release request for a taken task, identified by task id and zhudian id, and adds the
 * device's best known coordinates when available. The reply is parsed as a plain RequestModel and
 * forwarded to ISuccess; failures deliver code and message to INetworkError. The method is
 * asynchronous and returns only the request id.
 */
package com.autonavi.gxdtaojin.function.fineindoor.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.RegionAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class ReleaseFineIndoorTaskLogic {

    public AnyRequestId releaseFineIndoorTask(String taskId, String zhudianId, @NonNull ISuccess successCallback, @NonNull INetworkError errorCallback){
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_FINE_INDOOR_TASK_RELEASE);
        // Sent as POST, whereas the detail, feedback and question-config requests pass the raw
        // type 0.
        request.setRequestType(AnyRequest.Method.POST);
        request.addParam("task_id",taskId);
        request.addParam("zhudian_id", zhudianId);

        // The location is read from LocationSourceManager at call time; when it is null, the
        // request goes out without lng and lat rather than failing.
        PersonLocation myBestLocation = LocationSourceManager.getInstance().getBestLocation();
        if (myBestLocation != null) {
            // Coordinates are sent as text through String.valueOf; for example, a longitude of
            // 116.4 becomes "116.4".
            request.addParam("lng", String.valueOf(myBestLocation.mLng));
            request.addParam("lat", String.valueOf(myBestLocation.mLat));
        }

        // Runs on every call, before the global network is fetched.
        CPApplication.instance.initRetrofitNetwork();
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new RegionAsyncCallback<RequestModel>() {

            @Override
            public void onRequestSuccess(final RequestModel commonResponse) {
                OwnerIsNull.callIfNotNull(successCallback, i -> i.onResult(commonResponse));
            }

            @Override
            public void onRequestFailure(final int errCode, final String errMsg) {
                OwnerIsNull.callIfNotNull(errorCallback, i -> i.onResult(errCode, errMsg));
            }
        });

    }

    public interface ISuccess {
        void onResult(@NonNull RequestModel response);
    }

    public interface INetworkError {
        /**
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        void onResult(int errCode, String errMsg);
    }

}

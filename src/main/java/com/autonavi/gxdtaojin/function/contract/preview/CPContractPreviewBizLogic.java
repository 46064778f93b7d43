/*
 * Requests the city/area list for a location and hands the result back through one of two
 * callbacks. requestCityAreaList builds an AnyRequest for Urls.clusterCityAreaList carrying
 * adCode, lat and lng. It initialises the app's Retrofit network and sends the request
 * asynchronously on the global AnyNetwork. A parsed CPContractPreviewNetworkResult goes to
 * SuccessCallback; a status code and message go to FailureCallback. The returned AnyRequestId is
 * the id that asyncRequest gives the pending request.
 */
package com.autonavi.gxdtaojin.function.contract.preview;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPContractPreviewNetworkResult;
import com.autonavi.gxdtaojin.toolbox.retrofit.NewAnyAsyncCallback;
import com.cyrivik.procamrealib.util.OwnerIsNull;

public class CPContractPreviewBizLogic {

  public AnyRequestId requestCityAreaList(String adCode,String lat,String lng, @NonNull final SuccessCallback successCallback,
                             @NonNull final FailureCallback failureCallback){
    AnyRequest request = new AnyRequest();
    request.setUrl(Urls.clusterCityAreaList);
    request.setRequestType(0);
    request.addParam("adCode",adCode);
    request.addParam("lat",lat);
    request.addParam("lng",lng);
    // This runs on every call, before getGlobalAnyNetwork() is used to send the request.
    CPApplication.instance.initRetrofitNetwork();

    return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request,new NewAnyAsyncCallback<CPContractPreviewNetworkResult>() {
      @Override
      public void onRequestSuccess(CPContractPreviewNetworkResult response) {
        // The response object is passed to onSuccess unchanged.
        OwnerIsNull.callIfNotNull(successCallback,(callback)->callback.onSuccess(response));
      }

      @Override
      public void onRequestFailure(int statusCode, String result) {
        OwnerIsNull.callIfNotNull(failureCallback,(callback)->callback.onResult(statusCode,result));
      }
    });
  }

  public interface SuccessCallback {
    void onSuccess(@NonNull CPContractPreviewNetworkResult result);
  }

  public interface FailureCallback {
    /**
     * result receives the statusCode from onRequestFailure, and msg receives the raw result
     * string.
     */
    void onResult(int result,String msg);
  }

}

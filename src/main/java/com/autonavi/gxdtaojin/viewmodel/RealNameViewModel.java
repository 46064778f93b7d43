/*
 * Fetches a signing URL for a user over the network and exposes it as LiveData. fetchSignUrl sends
 * the request asynchronously, the success callback parses the JSON body and posts its signUrl
 * field, and observers of getSignUrlLiveData receive it. On failure or a parse error, only a log
 * entry is written and the LiveData keeps its previous value.
 */
package com.autonavi.gxdtaojin.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.Logger;
import unnamed.NetRequest;
import unnamed.NetResponse;
import unnamed.NetworkHub;
import unnamed.ResponseCallback;

public class RealNameViewModel extends ViewModel {

    /**
     * Returned as mutable, so callers can also set values on it.
     */
    private MutableLiveData<String> signUrlLiveData = new MutableLiveData<>();


    public MutableLiveData<String> getSignUrlLiveData() {

        return this.signUrlLiveData;
    }

    public void fetchSignUrl(String userNumber) {
        NetRequest request = new NetRequest();
        request.setMethod(0);
        request.setUrl(ApiUrls.SIGN_URL);

        // The user number is sent as the GxdCommonUser parameter.
        request.addParam("GxdCommonUser", userNumber);


        NetworkHub.getInstance()
                .getClient()
                .send(request, new ResponseCallback() {
                    @Override
                    public void onSuccess(NetResponse response) {
                        try {
                            JSONObject result = new JSONObject(response.getBody().toString());
                            // postValue is used because the callback thread is not guaranteed to
                            // be the main thread, which setValue would require.
                            signUrlLiveData.postValue(result.optString("signUrl"));
                        } catch (JSONException ex) {
                            Logger.error("data parse error");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger.error("网络请求失败");
                    }
                });
    }
}

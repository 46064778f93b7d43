/*
 * Holds the Retrofit Call behind one request as an AnyRequestId, so code holding the id can reach
 * that call or replace it.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdlib.anynetwork.AnyRequestId;

import retrofit2.Call;

public class GxdRequestId extends AnyRequestId {

    private Call call;

    public GxdRequestId(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }
}

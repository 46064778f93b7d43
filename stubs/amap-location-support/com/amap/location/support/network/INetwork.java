// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: its network: nothing is sent; each upload fails at once as not sent.
package com.amap.location.support.network;

public class INetwork {
    public interface ICallback {
        void onResponse(HttpResponse response, HttpRequest request);
    }

    public void upLoadFile(String url, String fieldName, java.io.File file, ICallback callback) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        HttpResponse response = new HttpResponse();
        response.errorCode = -1;
        response.errorException = new java.io.IOException("not sent");
        callback.onResponse(response, request);
    }
}

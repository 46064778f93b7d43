/*
 * Implements RequestHandler on top of the global AnyNetwork instance. post and get pass the URL
 * through normalizeUrl, then build an AnyRequest with the method, URL and parameters. The request
 * is handed to asyncRequest. On success the caller's Callback gets the response data in string
 * form; on failure it gets the Throwable.
 */
package com.autonavi.gxdtaojin.function.tab;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.RequestHandler;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.UrlSigner;

public class VolleyRequestHandler implements RequestHandler {

    private static final int REQUEST_TYPE_POST = 1;
    private static final int REQUEST_TYPE_PUT = 2;
    private static final int REQUEST_TYPE_DELETE = 3;
    private static final int REQUEST_TYPE_PATCH = 4;


    @Override
    public <T> void post(String url, ArrayMap<String, String> postParams,
                         final Callback<T> callback) {
        sendPostRequest(REQUEST_TYPE_POST, normalizeUrl(url), postParams, callback);
    }

    @Override
    public <T> void get(String url, ArrayMap<String, String> params,
                        final Callback<T> callback) {
        sendGetRequest(REQUEST_TYPE_POST, normalizeUrl(url), params, callback);
    }

    /**
     * Takes a Context but keeps no state; every request goes to the shared AnyNetworkManager
     * instance.
     */
    public VolleyRequestHandler(Context context) {
    }

    private <T> void sendPostRequest(@RequestTypeDef int type, String url,
                                             ArrayMap<String, String> postParams, final Callback<T> callback) {

        AnyRequest networkRequest = new AnyRequest();
        // 1 = POST
        networkRequest.setRequestType(AnyRequest.Method.POST);
        networkRequest.setUrl(url);
        networkRequest.addParams(postParams);

        IAnyAsyncCallback responseListener = new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse response) {
                // The callback receives the string form of the response data, not a parsed object.
                callback.onSuccess(response.getData().toString());
            }

            @Override
            public void onFailure(Throwable exception) {
                callback.onFailure(exception);
            }
        };
        // The outcome is reported only through responseListener; this method returns nothing.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(networkRequest, responseListener);
    }

    /**
     * Mirrors sendPostRequest except for the method, which is set to 0 instead of
     * AnyRequest.Method.POST, and for the untyped params map.
     */
    private <T> void sendGetRequest(@RequestTypeDef int type, String url,
                                    ArrayMap params, final Callback<T> callback) {


        AnyRequest networkRequest = new AnyRequest();
        networkRequest.setUrl(url);
        // 0 = GET
        networkRequest.setRequestType(0);
        networkRequest.addParams(params);

        IAnyAsyncCallback responseListener = new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse response) {
                callback.onSuccess(response.getData().toString());
            }

            @Override
            public void onFailure(Throwable exception) {
                callback.onFailure(exception);
            }
        };
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(networkRequest, responseListener);

    }

    private String buildUrlWithParams(String url, ArrayMap<String, String> params) {
        return url + "?" + UrlSigner.getInstance().buildSignedQuery(params);
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface RequestTypeDef {
    }

    /**
     * Returns the URL as given. post and get both call it, so any rewriting placed here applies to
     * both.
     */
    private String normalizeUrl(String url) {
        return url;
    }

}

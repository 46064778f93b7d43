package com.autonavi.gxdtaojin.function.tab;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.NetworkClient;
import unnamed.NetworkRequest;
import unnamed.NetworkResponse;
import unnamed.RequestHandler;
import unnamed.ResponseListener;
import unnamed.UrlSigner;

/**
 * RequestHandler that sends through NetworkClient's shared queue and passes the response body to
 * the callback as a String, whatever T is.
 */
public class VolleyRequestHandler implements RequestHandler {

    private static final int REQUEST_TYPE_POST = 1;
    private static final int REQUEST_TYPE_PUT = 2;
    private static final int REQUEST_TYPE_DELETE = 3;
    private static final int REQUEST_TYPE_PATCH = 4;


    @Override
    public <T> void post(String url, ArrayMap<String, String> postParams,
                         final Callback<T> callback) {
        // Neither sender reads the type argument; each fixes its own method.
        sendPostRequest(REQUEST_TYPE_POST, normalizeUrl(url), postParams, callback);
    }

    @Override
    public <T> void get(String url, ArrayMap<String, String> params,
                        final Callback<T> callback) {
        // sendGetRequest ignores the type argument and always sets method 0, so the constant
        // passed here has no effect.
        sendGetRequest(REQUEST_TYPE_POST, normalizeUrl(url), params, callback);
    }

    /**
     * The context is not kept.
     */
    public VolleyRequestHandler(Context context) {
    }

    private <T> void sendPostRequest(@RequestTypeDef int type, String url,
                                             ArrayMap<String, String> postParams, final Callback<T> callback) {

        NetworkRequest networkRequest = new NetworkRequest();
        // 1 = POST
        networkRequest.setMethod(1);
        networkRequest.setUrl(url);
        networkRequest.setParams(postParams);

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The callback receives the body's toString, not a parsed T.
                callback.onSuccess(response.getBody().toString());
            }

            @Override
            public void onFailure(Throwable exception) {
                callback.onFailure(exception);
            }
        };
        NetworkClient.getInstance().getQueue().send(networkRequest, responseListener);
    }

    private <T> void sendGetRequest(@RequestTypeDef int type, String url,
                                    ArrayMap params, final Callback<T> callback) {


        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.setUrl(url);
        // 0 = GET
        networkRequest.setMethod(0);
        networkRequest.setParams(params);

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponse(NetworkResponse response) {
                callback.onSuccess(response.getBody().toString());
            }

            @Override
            public void onFailure(Throwable exception) {
                callback.onFailure(exception);
            }
        };
        NetworkClient.getInstance().getQueue().send(networkRequest, responseListener);

    }

    /**
     * Appends "?" and the query string signed by UrlSigner.
     */
    private String buildUrlWithParams(String url, ArrayMap<String, String> params) {
        return url + "?" + UrlSigner.getInstance().sign(params, true);
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface RequestTypeDef {
    }

    /**
     * Returns the URL unchanged.
     */
    private String normalizeUrl(String url) {
        return url;
    }

}

package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The client config with the app's defaults: the common parameters alone.
 */
public class DefaultConfigRequest extends ConfigRequest {

    public DefaultConfigRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}

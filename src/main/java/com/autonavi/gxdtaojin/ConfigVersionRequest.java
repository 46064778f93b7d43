package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The client config asked for its version: the common parameters, which carry the app's version.
 */
public class ConfigVersionRequest extends ConfigRequest {

    public ConfigVersionRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}

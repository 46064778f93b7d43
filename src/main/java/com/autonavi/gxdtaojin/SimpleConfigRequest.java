package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The client config in its simple form: the common parameters alone.
 */
public class SimpleConfigRequest extends ConfigRequest {

    public SimpleConfigRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}

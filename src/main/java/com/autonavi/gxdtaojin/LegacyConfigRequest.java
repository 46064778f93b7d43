package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The client config as older versions asked it: the common parameters alone.
 */
public class LegacyConfigRequest extends ConfigRequest {

    public LegacyConfigRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}

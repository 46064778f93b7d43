/*
 * Builds a config request that carries the common parameters and one user's uuid.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * The client config of one user: the common parameters and the user's uuid.
 */
public class UserConfigRequest extends ConfigRequest {

    private final String uuid;

    public UserConfigRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, String uuid) {
        super(method, url, listener, errorListener);
        this.uuid = uuid;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Calling super first adds the common parameters. The uuid is put after them, so it would
        // replace a common entry with the same key.
        super.putParams(params);
        params.put("uuid", uuid);
    }
}

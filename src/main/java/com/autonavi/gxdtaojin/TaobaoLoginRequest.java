/*
 * Builds the form of an account-id login: the id given at construction, sent as tbid, with fixed
 * channel and output values.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

import unnamed.JsonFormRequest;

/**
 * The login with a Taobao account: the Taobao user id (tbid).
 */
public class TaobaoLoginRequest extends JsonFormRequest {

    private final String tbNumber;

    public TaobaoLoginRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener, String tbNumber) {
        super(method, url, listener, errorListener);
        this.tbNumber = tbNumber;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // No signature or mode is sent, the same as in the open-id login.
        params.put("tbid", tbNumber);
        params.put("channel", "amap_lorvario");
        params.put("output", "json");
    }
}

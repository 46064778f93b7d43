/*
 * Builds the form of an open-id login from the id given at construction, plus fixed channel and
 * output values.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

import unnamed.JsonFormRequest;

/**
 * The login with a QQ account: the QQ open id that the QQ login gave.
 */
public class QqLoginRequest extends JsonFormRequest {

    private final String qqOpenId;

    public QqLoginRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener, String qqOpenId) {
        super(method, url, listener, errorListener);
        this.qqOpenId = qqOpenId;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Unlike the password login, nothing here is signed and no mode is sent.
        params.put("openid", qqOpenId);
        params.put("channel", "amap_lorvario");
        params.put("output", "json");
    }
}

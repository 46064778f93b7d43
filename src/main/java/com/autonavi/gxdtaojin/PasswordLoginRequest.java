/*
 * Builds the form of a password login from the user id and password given at construction. It adds
 * fixed output, channel and mode values and a signature over the two.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

import unnamed.JsonFormRequest;
import unnamed.RequestUtils;

/**
 * The account login with user name (mobile) and password, signed as the app's user-login is.
 */
public class PasswordLoginRequest extends JsonFormRequest {

    private final String username;
    private final String password;

    public PasswordLoginRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener, String username, String password) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // The user name goes in as userid, and the same value feeds the signature below.
        params.put("userid", username);
        params.put("password", password);
        params.put("output", "json");
        params.put("channel", "amap_lorvario");
        params.put("mode", "1");
        // The sign is computed from username and then password, so changing either field changes
        // it.
        params.put("sign", RequestUtils.buildSignature(username, password));
    }
}

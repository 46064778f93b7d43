/*
 * Builds the form of an account registration from the name, password and mobile given at
 * construction. It adds fixed output, mode, channel and dip values.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

import unnamed.JsonFormRequest;
import unnamed.RequestUtils;

/**
 * The account register: user name, password and mobile, signed with the mobile and password as the
 * app's user-register is.
 */
public class RegisterRequest extends JsonFormRequest {

    private final String username;
    private final String password;
    private final String telephone;

    public RegisterRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener, String username, String password, String telephone) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.telephone = telephone;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // The user name is sent but is not part of the signature.
        params.put("username", username);
        params.put("mobile", telephone);
        params.put("password", password);
        params.put("output", "json");
        params.put("mode", "1");
        params.put("channel", "amap_lorvario");
        params.put("dip", "12040");
        // The signature takes the mobile first and the password second. The password login, by
        // contrast, signs with the user name.
        params.put("sign", RequestUtils.buildSignature(telephone, password));
    }
}

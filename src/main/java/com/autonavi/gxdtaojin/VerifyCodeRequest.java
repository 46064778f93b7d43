package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

import unnamed.JsonFormRequest;
import unnamed.RequestUtils;

/**
 * Asks for the SMS verify code of a register (type 1) to the mobile, delivered by SMS (2), signed
 * with the type, the delivery and the mobile as the app's request-verifycode is.
 */
public class VerifyCodeRequest extends JsonFormRequest {

    private static final String TYPE_REGISTER = "1";
    private static final String DELIVERY_SMS = "2";

    private final String telephone;

    public VerifyCodeRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, String telephone) {
        super(method, url, listener, errorListener);
        this.telephone = telephone;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("type", TYPE_REGISTER);
        params.put("delivery", DELIVERY_SMS);
        params.put("relater", telephone);
        params.put("channel", "amap_lorvario");
        params.put("dip", "12040");
        params.put("sign", RequestUtils.buildSignature(TYPE_REGISTER + DELIVERY_SMS + telephone, ""));
        params.put("output", "json");
    }
}

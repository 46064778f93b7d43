package com.autonavi.gxdtaojin;

import com.android.volley.Response;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;

import org.json.JSONObject;

import java.util.Map;

import unnamed.JsonFormRequest;

/**
 * The client config of the app: asked with the parameters that every request of the app carries
 * (version, device, sign, ...), as CPGetConfigModelManager asks it.
 */
public class ConfigRequest extends JsonFormRequest {

    public ConfigRequest(int method, String url, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.putAll(GDNetworkUtil.getCommonNetworkParams());
    }
}

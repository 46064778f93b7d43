package com.autonavi.gxdtaojin;

import android.content.Context;

import com.android.volley.Response;
import com.autonavi.gxdtaojin.callback.ClientConfigCallback;

import org.json.JSONObject;

/**
 * The client config, handed to the callback (when there is one) before the listener gets it.
 */
public class ClientConfigRequest extends ConfigRequest {

    private final ClientConfigCallback callback;

    public ClientConfigRequest(Context context, int method, String url, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, ClientConfigCallback callback) {
        super(method, url, listener, errorListener);
        this.callback = callback;
    }

    @Override
    protected void onParsed(JSONObject response) {
        if (callback != null) {
            callback.onClientConfig(response);
        }
    }
}

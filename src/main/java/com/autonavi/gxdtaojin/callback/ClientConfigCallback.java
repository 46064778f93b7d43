package com.autonavi.gxdtaojin.callback;

import org.json.JSONObject;

/**
 * Gets the client config that a ClientConfigRequest fetched.
 */
public interface ClientConfigCallback {
    void onClientConfig(JSONObject config);
}

/*
 * Keeps one process-wide AnyNetwork slot on an eagerly created singleton. setGlobalAnyNetwork must
 * run first, because getGlobalAnyNetwork throws IllegalArgumentException while the slot is null.
 */
package com.autonavi.gxdlib.anynetwork;

public class AnyNetworkManager {
    private static AnyNetworkManager instance;
    private AnyNetwork globalAnyNetwork;

    private AnyNetworkManager() {
    }

    static {
        instance = new AnyNetworkManager();
    }

    public static AnyNetworkManager getInstance() {
        return instance;
    }

    public AnyNetwork getGlobalAnyNetwork() {
        if (globalAnyNetwork == null) {
            throw new IllegalArgumentException("globalAnyNetwork == null");
        }
        return globalAnyNetwork;
    }

    public void setGlobalAnyNetwork(AnyNetwork globalAnyNetwork) {
        this.globalAnyNetwork = globalAnyNetwork;
    }
}

// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: the SDK's context. Its signal sources hear nothing except the one position that the standin.location setting gives (as the location SDK stand-in reports it).
package com.amap.location.support;

import android.content.Context;

import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.nl.NetworkLocator;
import com.amap.location.support.signal.SignalManager;
import com.amap.location.support.storage.KeyValueStorerManager;

public class AmapContext {
    private static Context context;
    private static final SignalManager signals = new SignalManager();
    private static final PlatformStatus status = new PlatformStatus();
    private static final NetworkLocator locator = new NetworkLocator();
    private static final HandlerThreadManager handlers = new HandlerThreadManager();
    private static final INetwork network = new INetwork();
    private static final KeyValueStorerManager storers = new KeyValueStorerManager();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static SignalManager getSignalManager() {
        return signals;
    }

    public static PlatformStatus getPlatformStatus() {
        return status;
    }

    public static NetworkLocator getNetworkLocator() {
        return locator;
    }

    public static HandlerThreadManager getHandlerThreadManager() {
        return handlers;
    }

    public static INetwork getNetwork() {
        return network;
    }

    public static KeyValueStorerManager getKeyValueStorerManager() {
        return storers;
    }
}

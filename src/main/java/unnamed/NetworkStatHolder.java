package unnamed;

import anetwork.channel.stat.NetworkStatCache;

/**
 * Holder for the network statistics store.
 */
public class NetworkStatHolder {

    /**
     * Returns whatever NetworkStatCache.c() yields, typed as KeyValueStore.
     */
    public static KeyValueStore getNetworkStatCache() {
        return NetworkStatCache.c();
    }

}

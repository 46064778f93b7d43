// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: makes key-value stores.
package com.amap.location.support.storage;

import com.amap.location.support.AmapContext;

public class KeyValueStorerManager {
    public KeyValueStorer create(String name) {
        return new KeyValueStorer(AmapContext.getContext().getSharedPreferences(name, 0));
    }
}

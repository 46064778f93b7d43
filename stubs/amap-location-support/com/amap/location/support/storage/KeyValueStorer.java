// Stand-in for the AMap location SDKs' support layer (com.amap.location.support and the signal provider's util), which no registry serves: a small key-value store kept in SharedPreferences.
package com.amap.location.support.storage;

import android.content.SharedPreferences;

public class KeyValueStorer {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public KeyValueStorer(SharedPreferences preferences) {
        this.preferences = preferences;
        editor = preferences.edit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void save() {
        editor.apply();
    }
}

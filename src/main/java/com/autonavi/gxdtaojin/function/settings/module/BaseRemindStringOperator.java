package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A switch kept as one boolean in a local preference file. The change is written at once and the
 * new state goes to the callback.
 */
public class BaseRemindStringOperator implements ISettingChange {

    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultOpen;

    public BaseRemindStringOperator(Context context, String preferenceName, String key, boolean defaultOpen) {
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        this.key = key;
        this.defaultOpen = defaultOpen;
    }

    @Override
    public boolean isOpen() {
        return preferences.getBoolean(key, defaultOpen);
    }

    @Override
    public void changeToOpen(OnChangeResult result) {
        change(true, result);
    }

    @Override
    public void changeToClose(OnChangeResult result) {
        change(false, result);
    }

    private void change(boolean open, OnChangeResult result) {
        preferences.edit().putBoolean(key, open).apply();
        if (result != null) {
            result.onChange(open);
        }
    }
}

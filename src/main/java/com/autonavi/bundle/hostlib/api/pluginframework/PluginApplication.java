/*
 * An Application subclass that adds nothing to platform startup; its keep annotations hold the
 * class and its members through code shrinking.
 */
package com.autonavi.bundle.hostlib.api.pluginframework;

import android.app.Application;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class PluginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

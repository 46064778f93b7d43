/*
 * Builder for one router action: an action string plus string parameters. withString returns the
 * same Postcard so calls chain, and run hands it to the TaskRouter singleton, which splits and
 * dispatches the action.
 */
package com.autonavi.gxdtaojin.taskconfig.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class Postcard {
    private String action;
    private Map<String, String> mBundle;

    public Postcard(String action) {
        this.action = action;
        mBundle = new HashMap<>();
    }

    public void run() {
        TaskRouter.getInstance().run(this);
    }

    /**
     * A repeated key overwrites the earlier value; null values are stored as given.
     */
    public Postcard withString(@NonNull String key, @Nullable String value) {
        mBundle.put(key, value);
        return this;
    }

    public String getAction() {
        return action;
    }

    public Map<String, String> getmBundle() {
        return mBundle;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setmBundle(Map<String, String> mBundle) {
        this.mBundle = mBundle;
    }
}

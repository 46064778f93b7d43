/*
 * Base for profile list rows. Each row's id, view type and visibility are fixed at construction,
 * and subclasses bind their data into a view.
 */
package com.autonavi.gxdtaojin.function.profile.model;

import android.view.View;

public abstract class GTProfileViewModel {
    private int viewType;
    private int viewId;
    /**
     * The constructor always overwrites this with its show argument.
     */
    private boolean visible = true;

    public GTProfileViewModel(int id, int type, boolean show) {
        viewId = id;
        visible = show;
        viewType = type;
    }

    public int id() {
        return viewId;
    }

    public boolean show() {
        return visible;
    }

    public int viewType() {
        return viewType;
    }

    // which data set for view
    public abstract void reloadViewByData(View view);

}

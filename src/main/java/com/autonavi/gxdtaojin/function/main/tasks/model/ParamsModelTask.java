/*
 * Base class for the task parameter classes here; it holds the map zoom level, sent under the key
 * zoom.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import com.google.gson.annotations.SerializedName;

public class ParamsModelTask {
    @SerializedName("zoom")
    private int zoom;

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}

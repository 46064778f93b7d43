/*
 * Top bar model carrying just a title string, null until set.
 */
package com.autonavi.gxdtaojin.taskconfig.model;

public class TopBarData {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

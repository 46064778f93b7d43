/*
 * Page-level UI model holding only the top bar data, which may be null.
 */
package com.autonavi.gxdtaojin.taskconfig.model;

public class PageUIData {
    private TopBarData topBar;

    public TopBarData getTopBar() {
        return topBar;
    }

    public void setTopBar(TopBarData topBar) {
        this.topBar = topBar;
    }
}

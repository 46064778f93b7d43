/*
 * Listener called with the drawer, its state and its top margin once a scroll has completed.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

/**
 * 页面滚动完成回调
 */
public interface OnDidScrollListener {
    void onDidScroll(GTDrawerLayout drawerView, @GTDrawerLayout.State int state, int currentTopMargin);
}

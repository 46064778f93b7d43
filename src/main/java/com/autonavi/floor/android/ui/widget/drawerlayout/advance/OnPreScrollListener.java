/*
 * Listener called with the drawer and its state before the scroll finishes, ahead of the
 * completion callback.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

/**
 * 页面结束滚动回调, 此回调执行于滑动结束之前
 */
public interface OnPreScrollListener {
    void onBeforeScroll(GTDrawerLayout drawerView, @GTDrawerLayout.State int state);
}

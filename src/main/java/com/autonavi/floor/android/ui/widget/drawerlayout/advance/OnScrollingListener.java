/*
 * Listener called repeatedly while the drawer is being dragged, receiving the drawer and its
 * current top.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

/**
 * 页面开始滚动回调, 滑动过程中都会执行此回调
 */
public interface OnScrollingListener {
    void onScroll(GTDrawerLayout drawerView, int currentTop);
}

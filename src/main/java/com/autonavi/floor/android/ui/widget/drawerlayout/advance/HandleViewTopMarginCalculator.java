/*
 * Strategy that turns the handle view's current top into the top margin the drawer should settle
 * at.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

public interface HandleViewTopMarginCalculator {
    int calculateTopMargin(int currentTop, GTDrawerLayout layout);
}

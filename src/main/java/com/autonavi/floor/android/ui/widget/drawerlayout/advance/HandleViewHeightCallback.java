/*
 * Callback that supplies the handle view height, as a float, for a given drawer state.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout.advance;

import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout;

public interface HandleViewHeightCallback {
    float heightForState(@GTDrawerLayout.State int state);
}

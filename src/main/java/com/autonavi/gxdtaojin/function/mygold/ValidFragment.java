/*
 * Shows the valid records in a fragment, keeping one ValidScreen in the inherited screen field so
 * it outlives the fragment's view; updateCount feeds it totals.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 有效记录页，内容由 ValidScreen 提供。
 */
public class ValidFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen is built once; later its root is first detached from the old parent, because
        // a view that has a parent cannot be added to another container.
        if (screen == null) {
            screen = new ValidScreen(getActivity());
        } else if (screen.getRootLayout().getParent() != null) {
            ((ViewGroup) screen.getRootLayout().getParent()).removeView(screen.getRootLayout());
        }
        return screen.getRootLayout();
    }

    /**
     * Stores the record total; reloads the list when this page is the one shown.
     */
    public void updateCount(int count, boolean refresh) {
        // Before the first onCreateView there is no screen, and the count is dropped.
        if (screen == null) {
            return;
        }
        ((ValidScreen) screen).setTotalCount(count, refresh);
        if (refresh) {
            ((ValidScreen) screen).loadData(false);
        }
    }
}

/*
 * Shows the invalid records in a fragment, keeping one InvalidScreen in the inherited screen field
 * so it outlives the fragment's view; updateCount feeds it totals and the complaints left.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 无效记录页，内容由 InvalidScreen 提供。
 */
public class InvalidFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen is built once; later its root is first detached from the old parent, because
        // a view that has a parent cannot be added to another container.
        if (screen == null) {
            screen = new InvalidScreen(getActivity());
        } else if (screen.getRootLayout().getParent() != null) {
            ((ViewGroup) screen.getRootLayout().getParent()).removeView(screen.getRootLayout());
        }
        return screen.getRootLayout();
    }

    /**
     * Stores the record total and the complaints left; reloads the list when this page is shown.
     */
    public void updateCount(int count, int complaintsLeft, boolean refresh) {
        // Before the first onCreateView there is no screen, and both numbers are dropped.
        if (screen == null) {
            return;
        }
        ((InvalidScreen) screen).syncNum(count, complaintsLeft, refresh);
        // syncNum also receives refresh; the list reload comes after it.
        if (refresh) {
            ((InvalidScreen) screen).loadData(false);
        }
    }
}

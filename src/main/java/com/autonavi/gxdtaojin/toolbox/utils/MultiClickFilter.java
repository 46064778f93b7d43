/*
 * Drops repeat clicks on a view. The time of the last accepted click is kept in the view's own
 * tag, and isFilter returns true while a new click comes within 400 ms of it.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.view.View;

import com.autonavi.gxdtaojin.R;

public class MultiClickFilter {
    private final static long CLICK_INTERVAL_MS = 400L;

    public static boolean isFilter(View view) {
        if (view == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        Object clickTimeTag = view.getTag(R.id.multi_click_filter_tag_id);
        if (clickTimeTag == null) {
            view.setTag(R.id.multi_click_filter_tag_id, currentTime);
            return false;
        }
        long lastClickTime = (long) clickTimeTag;
        // A rejected click doesn't move the stored time. For example, clicks at 0, 300 and 450 ms
        // pass, drop and pass.
        if(currentTime - lastClickTime < MultiClickFilter.CLICK_INTERVAL_MS) {
            return true;
        }
        view.setTag(R.id.multi_click_filter_tag_id, currentTime);
        return false;
    }
}

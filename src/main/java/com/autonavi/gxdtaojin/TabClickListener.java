/*
 * Handles clicks on one home tab: it switches the activity to its tab through switchPage, then
 * sends click tracking for tabs 1 and 2 only.
 */
package com.autonavi.gxdtaojin;

import android.view.View;

import unnamed.SpmTracker;

/**
 * 页面切换事件
 */
public class TabClickListener extends HomeRootFragmentActivity.TabClickListenerBase {

    public final HomeRootFragmentActivity outerActivity;

    public TabClickListener(HomeRootFragmentActivity outerActivity, int tabIndex) {
        // TabClickListenerBase is an inner class of the activity, so its constructor needs an
        // enclosing instance, given here through the qualified super call.
        outerActivity.super(tabIndex);
        this.outerActivity = outerActivity;
    }


    @Override
    public void onClick(View view) {
        HomeRootFragmentActivity.switchPage(outerActivity, tabIndex);
        switch (tabIndex) {
            case 0:
                break;
            case 1:
                SpmTracker.reportHomeTaskRecordClick();
                break;
            case 2:
                SpmTracker.reportHomeExploreClick();
                break;
            case 3:
                break;
            default:
                break;
        }
    }

}

/*
 * Click handling shared by the four tab layouts. Each subclass fixes a page index, and a click
 * marks that tab and moves the pager to it. selectTab is also static and is called by the
 * page-change listener, so swipes mark tabs the same way as taps.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * A tab of the older indoor records screen: a click marks the tab and shows its page.
 */
abstract class IndoorRecTabClickListener implements View.OnClickListener {

    private final CPIndoorRecFragment fragment;
    /**
     * Page indexes 0 to 3 are submit, audit, valid and invalid, in the order checked in selectTab.
     */
    private final int page;

    IndoorRecTabClickListener(CPIndoorRecFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        selectTab(fragment, page);
        CPIndoorRecFragment.getPager(fragment).setCurrentItem(page);
    }

    static void selectTab(CPIndoorRecFragment fragment, int page) {
        // Exactly one layout is selected for an index from 0 to 3; any other index leaves all four
        // unselected.
        CPIndoorRecFragment.setSelectedTab(fragment, page);
        CPIndoorRecFragment.getSubmitLayout(fragment).setSelected(page == 0);
        CPIndoorRecFragment.getAuditLayout(fragment).setSelected(page == 1);
        CPIndoorRecFragment.getValidLayout(fragment).setSelected(page == 2);
        CPIndoorRecFragment.getInvalidLayout(fragment).setSelected(page == 3);
    }
}

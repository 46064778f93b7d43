package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * Follows the older indoor records screen's pager: the shown page's tab is marked and the pages
 * get their counts, the shown one reloading.
 */
public class IndoorRecPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final CPIndoorRecFragment fragment;

    public IndoorRecPageChangeListener(CPIndoorRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        IndoorRecTabClickListener.selectTab(fragment, position);
        CPIndoorRecFragment.callRefreshTabs(fragment, true);
    }
}

/*
 * Click listener tied to one home-tab index; a click asks CPHomeTabActivity to select that tab
 * through its static selectTab.
 */
package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPHomeTabActivity;

/**
 * A tab of the home screen: shows its page.
 */
public class TabSwitchListener implements View.OnClickListener {
    private final CPHomeTabActivity activity;
    /**
     * Fixed at construction, so each tab view needs its own listener.
     */
    private final int index;

    public TabSwitchListener(CPHomeTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        CPHomeTabActivity.selectTab(activity, index);
    }
}

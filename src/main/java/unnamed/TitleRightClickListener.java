package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * The right button of the older indoor records screen's title: selection mode on the submit page.
 */
public class TitleRightClickListener implements View.OnClickListener {

    private final CPIndoorRecFragment fragment;

    public TitleRightClickListener(CPIndoorRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CPIndoorRecFragment.callTitleRightClick(fragment);
    }
}

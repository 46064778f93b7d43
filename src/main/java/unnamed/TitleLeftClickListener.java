package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;

/**
 * The back button of the older indoor records screen's title.
 */
public class TitleLeftClickListener implements View.OnClickListener {

    private final CPIndoorRecFragment fragment;

    public TitleLeftClickListener(CPIndoorRecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}

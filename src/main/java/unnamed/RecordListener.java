package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.CPIndoorRecFragment;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDistributionFragment;

/**
 * The record button of the indoor distribution map: opens the indoor records.
 */
public class RecordListener implements View.OnClickListener {
    private final CPIndoorDistributionFragment fragment;

    public RecordListener(CPIndoorDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startFragment(new CPIndoorRecFragment());
    }
}

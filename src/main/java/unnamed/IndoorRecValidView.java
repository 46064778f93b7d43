package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.R;

/**
 * The valid page of the older indoor records screen.
 */
public class IndoorRecValidView extends IndoorRecBaseView {

    public IndoorRecValidView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getCountText() {
        return R.string.indoor_record_valid_count;
    }
}

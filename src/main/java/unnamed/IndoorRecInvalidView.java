package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.R;

/**
 * The invalid page of the older indoor records screen.
 */
public class IndoorRecInvalidView extends IndoorRecBaseView {

    public IndoorRecInvalidView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getCountText() {
        return R.string.indoor_record_invalid_count;
    }
}

package unnamed;

import android.app.Activity;

import com.autonavi.gxdtaojin.R;

/**
 * The audit page of the older indoor records screen.
 */
public class IndoorRecAuditView extends IndoorRecBaseView {

    public IndoorRecAuditView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getCountText() {
        return R.string.indoor_record_audit_count;
    }
}

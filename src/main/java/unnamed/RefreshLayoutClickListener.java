package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * The refresh area of the gold map: asks again for the nearby gold mines.
 */
public class RefreshLayoutClickListener implements View.OnClickListener {
    private final CPMapActivity activity;

    public RefreshLayoutClickListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CPMapActivity.accessSearchNearby(activity);
    }
}

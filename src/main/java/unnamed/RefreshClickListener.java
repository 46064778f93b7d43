package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;

/**
 * The refresh button of the gold preview map: asks again for the markers of the visible region.
 */
public class RefreshClickListener implements View.OnClickListener {
    private final CPGoldPreviewFragment fragment;

    public RefreshClickListener(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestMarkers();
    }
}

/*
 * Dismisses the abandon dialog of whichever fragment this listener was built for: the
 * CPMainMapFragment's when the second constructor was used, otherwise the CPMapFragment's.
 */
package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * The button of the home map's (or the old main map's) abandon notice: closes the notice.
 */
public class AbandonDialogListener implements CPCommonDialog.DialogClickListener {
    private final CPMapFragment fragment;
    /**
     * Set only by the second constructor, and whether it is non-null is what picks the branch in
     * onClick.
     */
    private CPMainMapFragment mainMapFragment;

    public AbandonDialogListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    public AbandonDialogListener(CPMainMapFragment fragment) {
        this.fragment = null;
        this.mainMapFragment = fragment;
    }

    @Override
    public void onClick() {
        if (mainMapFragment != null) {
            mainMapFragment.abandonDialog.dismiss();
            return;
        }
        // Reached only after the first constructor, the only one that stores a fragment here.
        fragment.abandonDialog.dismiss();
    }
}

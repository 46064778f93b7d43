package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * The keys of the home map's (and the old main map's) no-authority notice: back does not close it.
 */
public class ExitKeyListener implements DialogInterface.OnKeyListener {
    private final CPMapFragment fragment;

    public ExitKeyListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    public ExitKeyListener(CPMainMapFragment fragment) {
        this.fragment = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

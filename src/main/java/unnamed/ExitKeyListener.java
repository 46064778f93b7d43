package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * The keys of the home map's no-authority notice: back does not close it.
 */
public class ExitKeyListener implements DialogInterface.OnKeyListener {
    private final CPMapFragment fragment;

    public ExitKeyListener(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}

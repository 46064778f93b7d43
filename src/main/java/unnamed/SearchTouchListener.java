package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * Touches on the gold map's search box are left to its click.
 */
public class SearchTouchListener implements View.OnTouchListener {
    private final CPMapActivity activity;

    public SearchTouchListener(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

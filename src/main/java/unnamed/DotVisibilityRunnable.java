package unnamed;

import android.view.View;

import com.autonavi.gxdtaojin.CPHomeTabActivity;

/**
 * Shows or hides a tab's dot of the home screen on the main thread.
 */
public class DotVisibilityRunnable implements Runnable {
    private final int dotId;
    private final boolean visible;

    public DotVisibilityRunnable(int dotId, boolean visible) {
        this.dotId = dotId;
        this.visible = visible;
    }

    @Override
    public void run() {
        CPHomeTabActivity activity = CPHomeTabActivity.getInstance();
        if (activity != null) {
            activity.findViewById(dotId).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;

/**
 * Shows the home map's notice bar again once the tasks are in while the map is hidden.
 */
public class NoticeRunnable implements Runnable {
    private final CPMapFragment fragment;

    public NoticeRunnable(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CPMapFragment.updateNoticeBar(fragment);
    }
}

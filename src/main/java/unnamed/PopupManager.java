package unnamed;

import android.os.Handler;

import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;

/**
 * The popups of the gold map: at the first start the queued notices, and the latest mines.
 */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void showStartPopups(int tag, Handler handler) {
        CPCommonDialog.resumeQueue();
    }

    public void showMinePopups(int tag, Handler handler, ArrayList<MineInfo> list) {
        handler.post(CPDialog::showAttachedList);
    }
}

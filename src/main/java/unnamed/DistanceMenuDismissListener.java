/*
 * Restores the distance tab when its popup menu closes, undoing both changes the tab's click made:
 * the arrow drawable goes back to pointing down, and the note is no longer selected.
 */
package unnamed;

import android.widget.PopupWindow;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.R;

/**
 * The gold list's distance menu closing: its tab's arrow points down again.
 */
public class DistanceMenuDismissListener implements PopupWindow.OnDismissListener {
    private final CPGoldListActivity activity;

    public DistanceMenuDismissListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        CPGoldListActivity.leftArrowOf(activity).setBackgroundResource(R.drawable.tab_arrow_down_2x);
        CPGoldListActivity.leftNoteOf(activity).setSelected(false);
    }
}

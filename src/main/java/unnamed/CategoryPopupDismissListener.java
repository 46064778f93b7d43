/*
 * Restores the gold list's category tab when its popup menu closes: the tab arrow goes back to the
 * downward image and the tab label is deselected.
 */
package unnamed;

import android.widget.PopupWindow;

import com.autonavi.gxdtaojin.CPGoldListActivity;
import com.autonavi.gxdtaojin.R;

/**
 * The gold list's category menu closing: its tab's arrow points down again.
 */
public class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {
    private final CPGoldListActivity activity;

    public CategoryPopupDismissListener(CPGoldListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The arrow and label are reached through static accessors on the activity, so this
        // listener holds no views of its own.
        CPGoldListActivity.rightArrowOf(activity).setBackgroundResource(R.drawable.tab_arrow_down_2x);
        CPGoldListActivity.rightNoteOf(activity).setSelected(false);
    }
}

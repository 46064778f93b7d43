package unnamed;

import com.autonavi.gxdtaojin.CPGoldListActivity;

/**
 * The gold list's type menu closing: as the category menu's, its tab's arrow points down again.
 */
public class TypeMenuDismissListener extends CategoryPopupDismissListener {

    public TypeMenuDismissListener(CPGoldListActivity activity) {
        super(activity);
    }
}

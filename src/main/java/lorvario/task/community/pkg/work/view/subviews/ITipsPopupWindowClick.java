/*
 * Callback receiving the index and bundle of a tapped reference list item.
 */
package lorvario.task.community.pkg.work.view.subviews;

import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;

public interface ITipsPopupWindowClick {
    /** 点击条目 */
    void clickItem(int index, InfoViewBundle.ReferenceCellBundel bundel);
}

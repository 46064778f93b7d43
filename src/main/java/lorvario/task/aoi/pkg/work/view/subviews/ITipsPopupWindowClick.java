/*
 * Callback for a tapped tip item, giving its position and bundle.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;

public interface ITipsPopupWindowClick {
    void clickItem(int index, InfoViewBundle.ReferenceCellBundel referenceCellBundel);
}

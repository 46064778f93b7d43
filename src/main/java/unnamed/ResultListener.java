/*
 * Callback that receives an upload state code together with a reference cell bundle.
 */
package unnamed;

import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;

public interface ResultListener {

    void onResult(int uploadState, InfoViewBundle.ReferenceCellBundel eventCallback);
}

/*
 * Base presenter that gives subclasses a lazily created async worker manager and destroys it when
 * the presenter is destroyed.
 */
package com.autonavi.gxdtaojin.function.main;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.mapcontroller.utils.AsyncWorkerManagerExecutor;
import com.autonavi.mapcontroller.utils.IAsyncWorkerManager;

public abstract class CPBasePresenter<V extends CPMVPView> extends CPMVPPresent<V> {

  private IAsyncWorkerManager workerManager;

  public IAsyncWorkerManager getWorkerManager() {
    // A manager that was shut down is replaced, so callers always get a usable one.
    if (workerManager == null || workerManager.isShutDown()) {
      workerManager = new AsyncWorkerManagerExecutor(true);
    }
    return workerManager;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // If no manager existed yet, this creates one only to destroy it.
    getWorkerManager().destroy();
  }

}

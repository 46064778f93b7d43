/*
 * Callback that receives a request's Disposable through onRequest.
 */
package unnamed;

import io.reactivex.annotations.Experimental;
import io.reactivex.disposables.Disposable;

@Experimental
public interface RequestObserver {
  void onRequest(Disposable disposable);
}

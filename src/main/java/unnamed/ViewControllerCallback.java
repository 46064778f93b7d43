/*
 * Callback that receives a shown view together with its guide Controller.
 */
package unnamed;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface ViewControllerCallback {
    void onShow(View view, Controller controller);
}

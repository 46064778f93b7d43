package unnamed;

import android.app.Activity;

/**
 * Opens a web page (help, building numbers) with a title for the yard (aoi) task screens.
 */
public interface CameraInterface {
    void openWebView(Activity activity, String url, String name);
}

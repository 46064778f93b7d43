/*
 * Activity consumer and ComponentCallbacks2 implementation, marked for API 26 and above, whose
 * handlers all have empty bodies; onLowMemory only forwards to onTrimMemory with level 20.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class LowMemoryCallbacks implements ActivityConsumer, ComponentCallbacks2 {

    @Override
    public void accept(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(20);
    }

    @Override
    public void onTrimMemory(int level) {
    }
}

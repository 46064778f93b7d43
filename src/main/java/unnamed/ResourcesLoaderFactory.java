/*
 * Creates a new, empty ResourcesLoader on each call.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {
    public static ResourcesLoader createLoader() {
        return new ResourcesLoader();
    }
}

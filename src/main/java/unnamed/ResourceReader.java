/*
 * Keeps one shared instance that holds an AssetManager and looks up resource ids by name in the
 * app's own package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;

import com.meizu.cloud.pushinternal.DebugLogger;

public class ResourceReader {

    public static ResourceReader instance;
    public AssetManager assets;

    public ResourceReader(Context context) {
        initAssets(context);
    }

    public static ResourceReader getInstance(Context context) {
        // Not synchronized; the context of the first call supplies the assets kept, and contexts
        // passed later are ignored here.
        if (instance == null) {
            instance = new ResourceReader(context);
        }
        return instance;
    }

    public int getResourceId(Context context, String resName, String type) {
        DebugLogger.i("ResourceReader", "Get resource type " + type + " " + resName);
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier returns 0 when no resource matches the name and type.
        return context.getResources().getIdentifier(resName, type,
                appInfo.packageName);
    }

    public final void initAssets(Context context) {
        assets = context.getAssets();
    }
}
